/*
 * Requests the issues of one project from the Mantis SOAP endpoint at host and returns the parsed
 * XML tree of the answer. The credentials and project id are read from the environment at every
 * call, so changes to them apply on the next run.
 */
package rallano;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Tuple;
import clojure.lang.Var;

// (defn fetch-mantis [host _]
//   (convert-html (get-data host "mc_project_get_issues"
//                           [[:username (System/getenv "MANTIS_USER")]
//                            [:password (System/getenv "MANTIS_PASSWORD")]
//                            [:project_id (System/getenv "MANTIS_PROJECT")]
//                            [:page_number 1] [:per_page -1]])))
public final class core$fetch_mantis extends AFunction {
    static final Var convertHtmlVar = RT.var("mantis-conn.core", "convert-html");
    static final Var getDataVar = RT.var("mantis-conn.core", "get-data");

    /**
     * The second parameter receives the agent state from the job loop and is accepted only to fit
     * that call.
     */
    public Object invoke(Object host, Object unused) {
        // Pairs are sent in this order. An unset variable gives nil, which build-xml writes as an
        // empty element. Against the test's Mantis server, per_page -1 disables paging, so every
        // issue of the project comes back in one answer.
        Object params = Tuple.create(
                Tuple.create(Keyword.intern("username"), System.getenv("MANTIS_USER")),
                Tuple.create(Keyword.intern("password"), System.getenv("MANTIS_PASSWORD")),
                Tuple.create(Keyword.intern("project_id"), System.getenv("MANTIS_PROJECT")),
                Tuple.create(Keyword.intern("page_number"), 1L),
                Tuple.create(Keyword.intern("per_page"), -1L));
        return ((IFn) convertHtmlVar.getRawRoot()).invoke(
                ((IFn) getDataVar.getRawRoot()).invoke(host, "mc_project_get_issues", params));
    }
}
