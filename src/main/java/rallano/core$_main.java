/*
 * Entry function of the namespace. It reads the sync interval from SYNC_INTERVAL and builds a
 * one-argument sync function, then hands both to start-job. start-job repeatedly sends that
 * function to the job agent, so each run receives the agent's current state and passes it to
 * fetch-mantis, which ignores it. The nil returned by send-one-by-one then becomes the agent's new
 * state.
 */
package rallano;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Var;

// (defn -main [& args]
//   (start-job (Long/parseLong (or (System/getenv "SYNC_INTERVAL") "60000"))
//              (fn [state] (->> (fetch-mantis (System/getenv "MANTIS_URL") state)
//                               transform-issues
//                               (send-one-by-one (System/getenv "TARGET_URL"))))))
public final class core$_main extends RestFn {
    static final Var startJobVar = RT.var("mantis-conn.core", "start-job");
    static final Var fetchMantisVar = RT.var("mantis-conn.core", "fetch-mantis");
    static final Var transformIssuesVar = RT.var("mantis-conn.core", "transform-issues");
    static final Var sendOneByOneVar = RT.var("mantis-conn.core", "send-one-by-one");

    /**
     * With zero required arguments, every argument lands in the rest seq args, which the body
     * never reads. Extra command-line arguments are therefore ignored.
     */
    public int getRequiredArity() {
        return 0;
    }

    protected Object doInvoke(Object args) {
        String interval = System.getenv("SYNC_INTERVAL");
        IFn sync = new AFunction() {
            public Object invoke(Object state) {
                // Each var is dereferenced through getRawRoot at every run, so redefining
                // fetch-mantis or the others takes effect on the next cycle without restarting the
                // job.
                Object answer = ((IFn) fetchMantisVar.getRawRoot()).invoke(System.getenv("MANTIS_URL"), state);
                Object issues = ((IFn) transformIssuesVar.getRawRoot()).invoke(answer);
                return ((IFn) sendOneByOneVar.getRawRoot()).invoke(System.getenv("TARGET_URL"), issues);
            }
        };
        // An unset variable falls back to 60000 ms. A non-numeric value throws
        // NumberFormatException here, before any job starts.
        return ((IFn) startJobVar.getRawRoot()).invoke(Long.parseLong(interval != null ? interval : "60000"), sync);
    }
}
