/*
 * Builds a SOAP request envelope in the MantisConnect namespace. The method name becomes the
 * element man:METHOD, and each [key value] pair of params becomes one child element, written in
 * the order params yields them.
 */
package rallano;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.Named;
import clojure.lang.RT;
import clojure.lang.Var;

// (defn build-xml [method params]
//   (str "<soapenv:Envelope …><soapenv:Body><man:" method ">"
//        (apply str (for [[k v] params] (str "<" (name k) ">" (escape (str v)) "</" (name k) ">")))
//        "</man:" method "></soapenv:Body></soapenv:Envelope>"))
public final class core$build_xml extends AFunction {
    static final Var strVar = RT.var("clojure.core", "str");

    public Object invoke(Object method, Object params) {
        StringBuilder xml = new StringBuilder("<soapenv:Envelope"
                + " xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:man=\"http://futureware.biz/mantisconnect\"><soapenv:Body><man:")
                .append(method).append('>');
        // params may be any seqable of pairs, such as a vector of vectors or a map. nil or an
        // empty seq gives an empty method element, and a repeated key produces one element per
        // occurrence.
        for (ISeq entries = RT.seq(params); entries != null; entries = entries.next()) {
            // Keys must implement Named, such as keywords or symbols; a string key fails this
            // cast. Neither tag names nor the method are escaped.
            String tag = ((Named) RT.nth(entries.first(), 0)).getName();
            // Values pass through str, so 7 becomes "7", -1 becomes "-1" and nil becomes the empty
            // string.
            String text = (String) ((IFn) strVar.getRawRoot()).invoke(RT.nth(entries.first(), 1));
            // Ampersands are replaced first so the entities added afterwards are not escaped a
            // second time. For example, a & <b> becomes a &amp; &lt;b&gt;.
            xml.append('<').append(tag).append('>')
                    .append(text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                            .replace("\"", "&quot;"))
                    .append("</").append(tag).append('>');
        }
        return xml.append("</man:").append(method).append("></soapenv:Body></soapenv:Envelope>")
                .toString();
    }
}
