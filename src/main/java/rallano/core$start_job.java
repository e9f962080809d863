/*
 * Starts an endless loop on a future thread and returns that future, which is the only handle for
 * stopping the loop. Each pass queues callback on job-agent and then sleeps for interval
 * milliseconds.
 */
package rallano;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

// (defn start-job [interval callback]
//   (future (while true (send-off job-agent callback) (Thread/sleep interval))))
public final class core$start_job extends AFunction {
    static final Var futureCallVar = RT.var("clojure.core", "future-call");
    static final Var sendOffVar = RT.var("clojure.core", "send-off");
    static final Var jobAgentVar = RT.var("mantis-conn.core", "job-agent");

    public Object invoke(Object interval, Object callback) {
        return ((IFn) futureCallVar.getRawRoot()).invoke(new AFunction() {
            public Object invoke() {
                while (true) {
                    ((IFn) sendOffVar.getRawRoot()).invoke(jobAgentVar.getRawRoot(), callback);
                    try {
                        // Cancelling the future interrupts this sleep. The InterruptedException is
                        // then rethrown unchecked, which ends the loop.
                        Thread.sleep(RT.longCast(interval));
                    } catch (InterruptedException e) {
                        throw Util.sneakyThrow(e);
                    }
                }
            }
        });
    }
}
