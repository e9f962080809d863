/*
 * Returns the :content of the first element of data whose :tag equals tg. It returns nil when data
 * is nil or empty or when no element matches.
 */
package rallano;

import clojure.lang.AFunction;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;

// (defn val-by-tag [data tg] (:content (first (filter #(= tg (:tag %)) data))))
public final class core$val_by_tag extends AFunction {
    public Object invoke(Object data, Object tg) {
        for (ISeq elements = RT.seq(data); elements != null; elements = elements.next()) {
            // Util.equiv compares the way Clojure's = does, so a keyword tag matches only the same
            // keyword. Later elements with the same tag are never reached.
            if (Util.equiv(tg, Keyword.intern("tag").invoke(elements.first()))) {
                return Keyword.intern("content").invoke(elements.first());
            }
        }
        return null;
    }
}
