/*
 * Encodes one value as JSON and posts it to host as application/json, returning the response map.
 */
package rallano;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

// (defn send-data [host data]
//   (client/post host {:body (json/write-str data) :content-type "application/json"}))
public final class core$send_data extends AFunction {
    static final Var postVar = RT.var("clj-http.client", "post");
    static final Var writeStrVar = RT.var("clojure.data.json", "write-str");

    public Object invoke(Object host, Object data) {
        // write-str turns keyword keys into strings, so {:id "2" :handler nil} is sent as
        // {"id":"2","handler":null}. The test reads this back with keyword keys and gets the
        // original map.
        return ((IFn) postVar.getRawRoot()).invoke(host, RT.mapUniqueKeys(
                Keyword.intern("body"), ((IFn) writeStrVar.getRawRoot()).invoke(data),
                Keyword.intern("content-type"), "application/json"));
    }
}
