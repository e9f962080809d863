package rallano;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

// (defn rel-xf [r]
//   {:type (first (val-by-tag (val-by-tag (:content r) :type) :name))
//    :target (first (val-by-tag (:content r) :target_id))})
public final class core$rel_xf extends AFunction {
    static final Var valByTagVar = RT.var("mantis-conn.core", "val-by-tag");

    /**
     * Maps one relationship item. For example, type name "related to" with target_id 3 gives
     * {:type "related to" :target "3"}. Missing parts give nil.
     */
    public Object invoke(Object r) {
        IFn valByTag = (IFn) valByTagVar.getRawRoot();
        Object fields = Keyword.intern("content").invoke(r);
        return RT.mapUniqueKeys(
                Keyword.intern("type"),
                RT.first(valByTag.invoke(valByTag.invoke(fields, Keyword.intern("type")), Keyword.intern("name"))),
                Keyword.intern("target"), RT.first(valByTag.invoke(fields, Keyword.intern("target_id"))));
    }
}
