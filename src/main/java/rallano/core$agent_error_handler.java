/*
 * Builds an agent error handler that logs the failing agent's exception at error level through
 * clojure.tools.logging, with a message naming the agent. The agent argument itself is not used.
 */
package rallano;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.Namespace;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

// (defn agent-error-handler [name]
//   (fn [agent ex] (log/error ex (str "Error in agent " name))))
public final class core$agent_error_handler extends AFunction {
    static final Var loggerFactoryVar = RT.var("clojure.tools.logging", "*logger-factory*");
    static final Var getLoggerVar = RT.var("clojure.tools.logging.impl", "get-logger");
    static final Var enabledVar = RT.var("clojure.tools.logging.impl", "enabled?");
    static final Var logVar = RT.var("clojure.tools.logging", "log*");

    public Object invoke(Object name) {
        return new AFunction() {
            public Object invoke(Object agent, Object ex) {
                // The logger is looked up on every failure, from the current logger factory and
                // the mantis-conn.core namespace, so logging setup changed after the agent was
                // created still applies.
                Object logger = ((IFn) getLoggerVar.getRawRoot()).invoke(loggerFactoryVar.deref(),
                        Namespace.find(Symbol.intern("mantis-conn.core")));
                // When error logging is disabled the message is never built, and the handler
                // returns nil.
                if (RT.booleanCast(((IFn) enabledVar.getRawRoot()).invoke(logger, Keyword.intern("error")))) {
                    // The exception is passed as the throwable, so its stack trace is logged too.
                    // With name "job" the message reads "Error in agent job".
                    return ((IFn) logVar.getRawRoot()).invoke(logger, Keyword.intern("error"), ex,
                            "Error in agent " + name);
                }
                return null;
            }
        };
    }
}
