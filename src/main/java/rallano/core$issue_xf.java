package rallano;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

// (defn issue-xf [issue]
//   (let [fields (:content issue)
//         text #(first (val-by-tag fields %))
//         named #(first (val-by-tag (val-by-tag fields %) :name))]
//     {:id (text :id) :summary (text :summary) :description (text :description)
//      :category (text :category) :created (text :date_submitted) :updated (text :last_updated)
//      :project (named :project) :status (named :status) :priority (named :priority)
//      :severity (named :severity) :reporter (named :reporter) :handler (named :handler)
//      :relationships (mapv rel-xf (val-by-tag fields :relationships))}))
public final class core$issue_xf extends AFunction {
    static final Var valByTagVar = RT.var("mantis-conn.core", "val-by-tag");
    static final Var relXfVar = RT.var("mantis-conn.core", "rel-xf");
    static final Var mapvVar = RT.var("clojure.core", "mapv");

    public Object invoke(Object issue) {
        IFn valByTag = (IFn) valByTagVar.getRawRoot();
        Object fields = Keyword.intern("content").invoke(issue);
        Object[] map = new Object[26];
        String[][] texts = {{"id", "id"}, {"summary", "summary"}, {"description", "description"},
                {"category", "category"}, {"created", "date_submitted"}, {"updated", "last_updated"}};
        String[] named = {"project", "status", "priority", "severity", "reporter", "handler"};
        int i = 0;
        for (String[] text : texts) {
            map[i++] = Keyword.intern(text[0]);
            map[i++] = RT.first(valByTag.invoke(fields, Keyword.intern(text[1])));
        }
        for (String name : named) {
            map[i++] = Keyword.intern(name);
            map[i++] = RT.first(valByTag.invoke(valByTag.invoke(fields, Keyword.intern(name)),
                    Keyword.intern("name")));
        }
        map[i++] = Keyword.intern("relationships");
        map[i] = ((IFn) mapvVar.getRawRoot()).invoke(relXfVar.getRawRoot(),
                valByTag.invoke(fields, Keyword.intern("relationships")));
        return RT.mapUniqueKeys(map);
    }
}
