/*
 * Turns the parsed SOAP answer into a lazy seq of issue maps, one for each item element under the
 * first return element.
 */
package rallano;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

// (defn transform-issues [data] (map issue-xf (val-by-tag (xml-seq data) :return)))
public final class core$transform_issues extends AFunction {
    static final Var mapVar = RT.var("clojure.core", "map");
    static final Var xmlSeqVar = RT.var("clojure.core", "xml-seq");
    static final Var issueXfVar = RT.var("mantis-conn.core", "issue-xf");
    static final Var valByTagVar = RT.var("mantis-conn.core", "val-by-tag");

    public Object invoke(Object data) {
        // xml-seq walks the tree depth-first, so val-by-tag picks the first :return element at any
        // depth and yields its children. Because map is lazy, issue-xf only runs as the result is
        // consumed. An answer without a return element gives an empty seq.
        return ((IFn) mapVar.getRawRoot()).invoke(issueXfVar.getRawRoot(),
                ((IFn) valByTagVar.getRawRoot()).invoke(
                        ((IFn) xmlSeqVar.getRawRoot()).invoke(data), Keyword.intern("return")));
    }
}
