/*
 * Parses the body string of an HTTP response map into a clojure.xml element tree of :tag, :attrs
 * and :content maps, via a UTF-8 byte stream.
 */
package rallano;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

// (defn convert-html [http] (xml/parse (string->stream (:body http))))
public final class core$convert_html extends AFunction {
    static final Var parseVar = RT.var("clojure.xml", "parse");
    static final Var stringToStreamVar = RT.var("mantis-conn.core", "string->stream");

    public Object invoke(Object http) {
        // A missing :body reaches string->stream as null and throws NullPointerException there.
        return ((IFn) parseVar.getRawRoot()).invoke(
                ((IFn) stringToStreamVar.getRawRoot()).invoke(Keyword.intern("body").invoke(http)));
    }
}
