/*
 * Defines job-agent once, as an agent with nil state whose errors go to the handler that
 * agent-error-handler builds for the name "job".
 */
package rallano;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

// (defonce job-agent (agent nil :error-handler (agent-error-handler "job")))
public final class core$define_job_agent extends AFunction {
    static final Var jobAgentVar = RT.var("mantis-conn.core", "job-agent");
    static final Var agentVar = RT.var("clojure.core", "agent");
    static final Var agentErrorHandlerVar = RT.var("mantis-conn.core", "agent-error-handler");

    public Object invoke() {
        // When the var already has a root, this call does nothing and returns nil. Reloading the
        // namespace therefore keeps the existing agent and any actions queued on it.
        if (jobAgentVar.hasRoot()) {
            return null;
        }
        jobAgentVar.bindRoot(((IFn) agentVar.getRawRoot()).invoke(null, Keyword.intern("error-handler"),
                ((IFn) agentErrorHandlerVar.getRawRoot()).invoke("job")));
        return jobAgentVar;
    }
}
