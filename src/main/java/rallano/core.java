package rallano;

import clojure.lang.IFn;
import clojure.lang.RT;

// The class that (:gen-class :main true) makes: loads the namespace and applies -main to the arguments.
public class core {
    public static void main(String[] args) throws Exception {
        // The namespace must be loaded first, or -main has no root yet.
        RT.load("rallano/core");
        ((IFn) RT.var("mantis-conn.core", "-main").getRawRoot()).applyTo(RT.seq(args));
    }
}
