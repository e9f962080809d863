/*
 * Posts each element of data to host as a separate JSON request, in seq order, and waits for each
 * response before sending the next.
 */
package rallano;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.RT;
import clojure.lang.Var;

// (defn send-one-by-one [host data] (doseq [d data] (send-data host d)))
public final class core$send_one_by_one extends AFunction {
    static final Var sendDataVar = RT.var("mantis-conn.core", "send-data");

    public Object invoke(Object host, Object data) {
        // A failing post throws out of the loop, so later elements are not sent. An empty or nil
        // data sends nothing.
        for (ISeq items = RT.seq(data); items != null; items = items.next()) {
            ((IFn) sendDataVar.getRawRoot()).invoke(host, items.first());
        }
        return null;
    }
}
