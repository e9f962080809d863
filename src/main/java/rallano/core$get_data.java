/*
 * Posts the SOAP envelope for method and params to host as text/xml in UTF-8, returning clj-http's
 * response map.
 */
package rallano;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

// (defn get-data [host method params]
//   (client/post host {:body (build-xml method params) :content-type "text/xml; charset=utf-8"}))
public final class core$get_data extends AFunction {
    static final Var postVar = RT.var("clj-http.client", "post");
    static final Var buildXmlVar = RT.var("mantis-conn.core", "build-xml");

    public Object invoke(Object host, Object method, Object params) {
        // Nothing is caught here. An error status such as the 500 of a SOAP fault reaches the
        // caller as clj-http's ExceptionInfo carrying the response, as the wrong-password test
        // shows.
        return ((IFn) postVar.getRawRoot()).invoke(host, RT.mapUniqueKeys(
                Keyword.intern("body"), ((IFn) buildXmlVar.getRawRoot()).invoke(method, params),
                Keyword.intern("content-type"), "text/xml; charset=utf-8"));
    }
}
