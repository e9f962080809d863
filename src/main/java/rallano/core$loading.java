/*
 * Prepares the namespace by referring clojure.core and loading the HTTP client, XML, JSON and
 * logging libraries whose vars the other functions call.
 */
package rallano;

import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

// (with-loading-context
//   (refer 'clojure.core)
//   (require 'clj-http.client 'clojure.xml 'clojure.data.json 'clojure.tools.logging))
public final class core$loading extends AFunction {
    static final Var referVar = RT.var("clojure.core", "refer");
    static final Var requireVar = RT.var("clojure.core", "require");

    public Object invoke() {
        // Binding Compiler.LOADER to this class's loader makes require resolve the libraries
        // through the loader that loaded this code. The finally pops the binding even when a
        // require throws, so the thread's bindings stay balanced.
        Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER, getClass().getClassLoader()));
        try {
            ((IFn) referVar.getRawRoot()).invoke(Symbol.intern("clojure.core"));
            return ((IFn) requireVar.getRawRoot()).invoke(Symbol.intern("clj-http.client"),
                    Symbol.intern("clojure.xml"), Symbol.intern("clojure.data.json"),
                    Symbol.intern("clojure.tools.logging"));
        } finally {
            Var.popThreadBindings();
        }
    }
}
