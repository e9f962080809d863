package rallano;

import clojure.lang.AFn;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Util;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Loads the mantis-conn.core namespace when this class is first initialised.
 */
public class core__init {
    public static Var inNsVar;
    public static AFn coreNsSymbol;
    public static AFn clojureCoreSymbol;
    public static Var stringToStreamVar;
    public static AFn stringToStreamMeta;
    public static Var buildXmlVar;
    public static AFn buildXmlMeta;
    public static Var getDataVar;
    public static AFn getDataMeta;
    public static Var convertHtmlVar;
    public static AFn convertHtmlMeta;
    public static Var fetchMantisVar;
    public static AFn fetchMantisMeta;
    public static Var valByTagVar;
    public static AFn valByTagMeta;
    public static Var relXfVar;
    public static AFn relXfMeta;
    public static Var issueXfVar;
    public static AFn issueXfMeta;
    public static Var transformIssuesVar;
    public static AFn transformIssuesMeta;
    public static Var sendDataVar;
    public static AFn sendDataMeta;
    public static Var sendOneByOneVar;
    public static AFn sendOneByOneMeta;
    public static Var agentErrorHandlerVar;
    public static AFn agentErrorHandlerMeta;
    public static Var startJobVar;
    public static AFn startJobMeta;
    public static Var mainVar;
    public static AFn mainMeta;

    static {
        // Constants must exist before load runs, since load reads every var and metadata field set
        // here.
        initConstants();
        // Pushes thread bindings for the namespace and loader; the finally block pops them even if
        // load throws.
        Compiler.pushNSandLoader(RT.classForName("rallano.core__init").getClassLoader());

        try {
            load();
        } finally {
            Var.popThreadBindings();
        }

    }

    // Switches into the namespace and binds each var to its compiled fn with its metadata.
    public static void load() {
          // Any failure is rethrown unchecked, so class initialisation fails and the namespace
          // stays partly defined.
          try {
             ((IFn)inNsVar.getRawRoot()).invoke(coreNsSymbol);
             ((IFn)new core$loading()).invoke();
             // The namespace is registered in a transaction only when it is not clojure.core
             // itself.
             if (!((Symbol)coreNsSymbol).equals(clojureCoreSymbol)) {
               LockingTransaction.runInTransaction((Callable) new core$add_loaded_lib());
             }

             // Metadata is set before the root is bound, so the var carries arglists and source
             // position once it has a value.
             Var var = stringToStreamVar;
             var.setMeta((IPersistentMap) stringToStreamMeta);
             var.bindRoot(new core$string__GT_stream());
             var = buildXmlVar;
             var.setMeta((IPersistentMap) buildXmlMeta);
             var.bindRoot(new core$build_xml());
             var = getDataVar;
             var.setMeta((IPersistentMap) getDataMeta);
             var.bindRoot(new core$get_data());
             var = convertHtmlVar;
             var.setMeta((IPersistentMap) convertHtmlMeta);
             var.bindRoot(new core$convert_html());
             var = fetchMantisVar;
             var.setMeta((IPersistentMap) fetchMantisMeta);
             var.bindRoot(new core$fetch_mantis());
             var = valByTagVar;
             var.setMeta((IPersistentMap) valByTagMeta);
             var.bindRoot(new core$val_by_tag());
             var = relXfVar;
             var.setMeta((IPersistentMap) relXfMeta);
             var.bindRoot(new core$rel_xf());
             var = issueXfVar;
             var.setMeta((IPersistentMap) issueXfMeta);
             var.bindRoot(new core$issue_xf());
             var = transformIssuesVar;
             var.setMeta((IPersistentMap) transformIssuesMeta);
             var.bindRoot(new core$transform_issues());
             var = sendDataVar;
             var.setMeta((IPersistentMap) sendDataMeta);
             var.bindRoot(new core$send_data());
             var = sendOneByOneVar;
             var.setMeta((IPersistentMap) sendOneByOneMeta);
             var.bindRoot(new core$send_one_by_one());
             var = agentErrorHandlerVar;
             var.setMeta((IPersistentMap) agentErrorHandlerMeta);
             var.bindRoot(new core$agent_error_handler());
             ((IFn)new core$define_job_agent()).invoke();
             var = startJobVar;
             var.setMeta((IPersistentMap) startJobMeta);
             var.bindRoot(new core$start_job());
             var = mainVar;
             var.setMeta((IPersistentMap) mainMeta);
             var.bindRoot(new core$_main());
          } catch (Throwable throwable) {
             throw Util.sneakyThrow(throwable);
          }
       }

    public static void initConstants() {
        inNsVar = (Var) RT.var("clojure.core", "in-ns");
        coreNsSymbol = (AFn) Symbol.intern((String) null, "mantis-conn.core");
        clojureCoreSymbol = (AFn) Symbol.intern((String) null, "clojure.core");
        stringToStreamVar = (Var) RT.var("mantis-conn.core", "string->stream");
        // Two arities are recorded here: one with s only, one with s and encoding.
        stringToStreamMeta = (AFn) ((IPersistentMap) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "s")), Tuple.create(Symbol.intern((String) null, "s"), Symbol.intern((String) null, "encoding"))})), RT.keyword((String) null, "line"), Integer.valueOf(10), RT.keyword((String) null, "column"), Integer.valueOf(1), RT.keyword((String) null, "file"), "rallano/core.clj"));
        buildXmlVar = (Var) RT.var("mantis-conn.core", "build-xml");
        buildXmlMeta = (AFn) ((IPersistentMap) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "method"), Symbol.intern((String) null, "params"))})), RT.keyword((String) null, "line"), Integer.valueOf(17), RT.keyword((String) null, "column"), Integer.valueOf(1), RT.keyword((String) null, "file"), "rallano/core.clj"));
        getDataVar = (Var) RT.var("mantis-conn.core", "get-data");
        getDataMeta = (AFn) ((IPersistentMap) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "host"), Symbol.intern((String) null, "method"), Symbol.intern((String) null, "params"))})), RT.keyword((String) null, "line"), Integer.valueOf(29), RT.keyword((String) null, "column"), Integer.valueOf(1), RT.keyword((String) null, "file"), "rallano/core.clj"));
        convertHtmlVar = (Var) RT.var("mantis-conn.core", "convert-html");
        convertHtmlMeta = (AFn) ((IPersistentMap) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "http"))})), RT.keyword((String) null, "line"), Integer.valueOf(34), RT.keyword((String) null, "column"), Integer.valueOf(1), RT.keyword((String) null, "file"), "rallano/core.clj"));
        fetchMantisVar = (Var) RT.var("mantis-conn.core", "fetch-mantis");
        // The second argument is named _ and so is not used by the body.
        fetchMantisMeta = (AFn) ((IPersistentMap) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "host"), Symbol.intern((String) null, "_"))})), RT.keyword((String) null, "line"), Integer.valueOf(37), RT.keyword((String) null, "column"), Integer.valueOf(1), RT.keyword((String) null, "file"), "rallano/core.clj"));
        valByTagVar = (Var) RT.var("mantis-conn.core", "val-by-tag");
        valByTagMeta = (AFn) ((IPersistentMap) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "data"), Symbol.intern((String) null, "tg"))})), RT.keyword((String) null, "line"), Integer.valueOf(44), RT.keyword((String) null, "column"), Integer.valueOf(1), RT.keyword((String) null, "file"), "rallano/core.clj"));
        relXfVar = (Var) RT.var("mantis-conn.core", "rel-xf");
        relXfMeta = (AFn) ((IPersistentMap) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "r"))})), RT.keyword((String) null, "line"), Integer.valueOf(47), RT.keyword((String) null, "column"), Integer.valueOf(1), RT.keyword((String) null, "file"), "rallano/core.clj"));
        issueXfVar = (Var) RT.var("mantis-conn.core", "issue-xf");
        issueXfMeta = (AFn) ((IPersistentMap) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "issue"))})), RT.keyword((String) null, "line"), Integer.valueOf(51), RT.keyword((String) null, "column"), Integer.valueOf(1), RT.keyword((String) null, "file"), "rallano/core.clj"));
        transformIssuesVar = (Var) RT.var("mantis-conn.core", "transform-issues");
        transformIssuesMeta = (AFn) ((IPersistentMap) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "data"))})), RT.keyword((String) null, "line"), Integer.valueOf(65), RT.keyword((String) null, "column"), Integer.valueOf(1), RT.keyword((String) null, "file"), "rallano/core.clj"));
        sendDataVar = (Var) RT.var("mantis-conn.core", "send-data");
        sendDataMeta = (AFn) ((IPersistentMap) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "host"), Symbol.intern((String) null, "data"))})), RT.keyword((String) null, "line"), Integer.valueOf(70), RT.keyword((String) null, "column"), Integer.valueOf(1), RT.keyword((String) null, "file"), "rallano/core.clj"));
        sendOneByOneVar = (Var) RT.var("mantis-conn.core", "send-one-by-one");
        sendOneByOneMeta = (AFn) ((IPersistentMap) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "host"), Symbol.intern((String) null, "data"))})), RT.keyword((String) null, "line"), Integer.valueOf(76), RT.keyword((String) null, "column"), Integer.valueOf(1), RT.keyword((String) null, "file"), "rallano/core.clj"));
        agentErrorHandlerVar = (Var) RT.var("mantis-conn.core", "agent-error-handler");
        agentErrorHandlerMeta = (AFn) ((IPersistentMap) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "name"))})), RT.keyword((String) null, "line"), Integer.valueOf(80), RT.keyword((String) null, "column"), Integer.valueOf(1), RT.keyword((String) null, "file"), "rallano/core.clj"));
        startJobVar = (Var) RT.var("mantis-conn.core", "start-job");
        startJobMeta = (AFn) ((IPersistentMap) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "interval"), Symbol.intern((String) null, "callback"))})), RT.keyword((String) null, "line"), Integer.valueOf(87), RT.keyword((String) null, "column"), Integer.valueOf(1), RT.keyword((String) null, "file"), "rallano/core.clj"));
        mainVar = (Var) RT.var("mantis-conn.core", "-main");
        // The & marks args as variadic, so -main takes any number of arguments, including none.
        mainMeta = (AFn) ((IPersistentMap) RT.map(RT.keyword((String) null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String) null, "&"), Symbol.intern((String) null, "args"))})), RT.keyword((String) null, "line"), Integer.valueOf(93), RT.keyword((String) null, "column"), Integer.valueOf(1), RT.keyword((String) null, "file"), "rallano/core.clj"));
    }
}
