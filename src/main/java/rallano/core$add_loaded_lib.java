/*
 * Adds the symbol mantis-conn.core to clojure.core's *loaded-libs* ref, so a later require of that
 * namespace treats it as already loaded.
 */
package rallano;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

// (commute @#'clojure.core/*loaded-libs* conj 'mantis-conn.core)
public final class core$add_loaded_lib extends AFunction {
    static final Var commuteVar = RT.var("clojure.core", "commute");
    static final Var loadedLibsVar = RT.var("clojure.core", "*loaded-libs*");
    static final Var conjVar = RT.var("clojure.core", "conj");

    public Object invoke() {
        // commute throws unless it runs inside a transaction, so callers must wrap this call in
        // dosync.
        return ((IFn) commuteVar.getRawRoot()).invoke(loadedLibsVar.deref(), conjVar.getRawRoot(),
                Symbol.intern("mantis-conn.core"));
    }
}
