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

    /**
     * Flattens one <item> element into an issue map. A missing field gives nil and never an error,
     * because val-by-tag and first both yield nil.
     */
    public Object invoke(Object issue) {
        // fields is the item's child elements. The keys :created and :updated come from
        // date_submitted and last_updated; every other key matches its tag.
        Object fields = Keyword.intern("content").invoke(issue);
        return RT.mapUniqueKeys(
                Keyword.intern("id"), text(fields, "id"),
                Keyword.intern("summary"), text(fields, "summary"),
                Keyword.intern("description"), text(fields, "description"),
                Keyword.intern("category"), text(fields, "category"),
                Keyword.intern("created"), text(fields, "date_submitted"),
                Keyword.intern("updated"), text(fields, "last_updated"),
                Keyword.intern("project"), named(fields, "project"),
                Keyword.intern("status"), named(fields, "status"),
                Keyword.intern("priority"), named(fields, "priority"),
                Keyword.intern("severity"), named(fields, "severity"),
                Keyword.intern("reporter"), named(fields, "reporter"),
                Keyword.intern("handler"), named(fields, "handler"),
                Keyword.intern("relationships"), ((IFn) mapvVar.getRawRoot()).invoke(relXfVar.getRawRoot(),
                        ((IFn) valByTagVar.getRawRoot()).invoke(fields, Keyword.intern("relationships"))));
    }

    /**
     * Takes the text of the first child with this tag. If that child has several content nodes,
     * only the first is kept.
     */
    static Object text(Object fields, String tag) {
        return RT.first(((IFn) valByTagVar.getRawRoot()).invoke(fields, Keyword.intern(tag)));
    }

    /**
     * Reads object references shaped like <handler><name>bob</name></handler>, which gives "bob".
     * A missing reference gives nil.
     */
    static Object named(Object fields, String tag) {
        IFn valByTag = (IFn) valByTagVar.getRawRoot();
        return RT.first(valByTag.invoke(valByTag.invoke(fields, Keyword.intern(tag)), Keyword.intern("name")));
    }
}
