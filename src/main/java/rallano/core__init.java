/*
 * Loads a compiled Clojure namespace when the class initialises. It creates the namespace's vars
 * and their metadata maps, switches into the namespace, and binds each var to a new instance of
 * its compiled function class. The static block first fills every static field through
 * initConstants. It then pushes thread bindings for the current namespace and the class loader,
 * runs load, and pops those bindings in a finally block. load depends on the fields that
 * initConstants sets, so the two must run in that order.
 */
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

public class core__init {
    /**
     * The in-ns var resolved from clojure.core, which load invokes to switch namespaces.
     */
    public static Var inNsVar;
    /**
     * The symbol for the namespace being loaded. load compares it with clojureCoreSymbol to decide
     * whether the add_loaded_lib step runs.
     */
    public static AFn coreNsSymbol;
    public static AFn clojureCoreSymbol;
    /**
     * Each Var field below is paired with the metadata map that load attaches to it before binding
     * its root.
     */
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
        initConstants();
        // Pushes thread bindings for the current namespace and this class's loader, so the in-ns
        // call inside load changes only this thread's binding.
        Compiler.pushNSandLoader(RT.classForName("rallano.core__init").getClassLoader());

        // load runs inside try so that the pushed bindings are popped whatever happens. If load
        // throws, the exception still escapes the static block and class initialisation fails.
        try {
            load();
        } finally {
            Var.popThreadBindings();
        }

    }

    // Switches into the namespace and binds each var to its compiled fn with its metadata.
    public static void load() {
          try {
             ((IFn)inNsVar.getRawRoot()).invoke(coreNsSymbol);
             new core$loading().invoke();
             if (!coreNsSymbol.equals(clojureCoreSymbol)) {
               // The add_loaded_lib step runs in an STM transaction through LockingTransaction. It
               // runs only when the namespace being loaded is not clojure.core.
               LockingTransaction.runInTransaction(new core$add_loaded_lib());
             }

             // Metadata is set before the root is bound, so the var already carries its arglists
             // and source position when its function becomes reachable.
             Var var = stringToStreamVar;
             var.setMeta((IPersistentMap) stringToStreamMeta);
             // Each bindRoot installs a fresh instance of the compiled function class as the var's
             // root, replacing any previous root value of that var.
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
             // This form runs in source order. agent-error-handler and the vars above are already
             // bound when it executes, while start-job and -main are not yet bound.
             new core$define_job_agent().invoke();
             var = startJobVar;
             var.setMeta((IPersistentMap) startJobMeta);
             var.bindRoot(new core$start_job());
             var = mainVar;
             var.setMeta((IPersistentMap) mainMeta);
             var.bindRoot(new core$_main());
          } catch (Throwable throwable) {
             // sneakyThrow rethrows any Throwable, checked ones included, unwrapped and without a
             // throws clause on load.
             throw Util.sneakyThrow(throwable);
          }
       }

    /**
     * Resolves or creates each var by namespace and name, and builds its metadata map of arglists,
     * line, column and file. It must finish before load reads these fields.
     */
    public static void initConstants() {
        // RT.var interns the var if it does not exist yet, so these lookups succeed before load
        // binds any root.
        inNsVar = (Var) RT.var("clojure.core", "in-ns");
        coreNsSymbol = Symbol.intern(null, "mantis-conn.core");
        clojureCoreSymbol = Symbol.intern(null, "clojure.core");
        stringToStreamVar = (Var) RT.var("mantis-conn.core", "string->stream");
        // Two arglists are recorded here, one vector per arity: [s] and [s encoding].
        stringToStreamMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "s")), Tuple.create(Symbol.intern(null, "s"), Symbol.intern(null, "encoding")))), RT.keyword(null, "line"), 10, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "rallano/core.clj");
        buildXmlVar = (Var) RT.var("mantis-conn.core", "build-xml");
        buildXmlMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "method"), Symbol.intern(null, "params")))), RT.keyword(null, "line"), 17, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "rallano/core.clj");
        getDataVar = (Var) RT.var("mantis-conn.core", "get-data");
        // get-data records a single arity with three parameters: host, method and params.
        getDataMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "host"), Symbol.intern(null, "method"), Symbol.intern(null, "params")))), RT.keyword(null, "line"), 29, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "rallano/core.clj");
        convertHtmlVar = (Var) RT.var("mantis-conn.core", "convert-html");
        convertHtmlMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "http")))), RT.keyword(null, "line"), 34, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "rallano/core.clj");
        fetchMantisVar = (Var) RT.var("mantis-conn.core", "fetch-mantis");
        fetchMantisMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "host"), Symbol.intern(null, "_")))), RT.keyword(null, "line"), 37, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "rallano/core.clj");
        valByTagVar = (Var) RT.var("mantis-conn.core", "val-by-tag");
        valByTagMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "data"), Symbol.intern(null, "tg")))), RT.keyword(null, "line"), 44, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "rallano/core.clj");
        relXfVar = (Var) RT.var("mantis-conn.core", "rel-xf");
        relXfMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "r")))), RT.keyword(null, "line"), 47, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "rallano/core.clj");
        issueXfVar = (Var) RT.var("mantis-conn.core", "issue-xf");
        issueXfMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "issue")))), RT.keyword(null, "line"), 51, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "rallano/core.clj");
        transformIssuesVar = (Var) RT.var("mantis-conn.core", "transform-issues");
        transformIssuesMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "data")))), RT.keyword(null, "line"), 65, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "rallano/core.clj");
        sendDataVar = (Var) RT.var("mantis-conn.core", "send-data");
        sendDataMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "host"), Symbol.intern(null, "data")))), RT.keyword(null, "line"), 70, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "rallano/core.clj");
        sendOneByOneVar = (Var) RT.var("mantis-conn.core", "send-one-by-one");
        sendOneByOneMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "host"), Symbol.intern(null, "data")))), RT.keyword(null, "line"), 76, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "rallano/core.clj");
        agentErrorHandlerVar = (Var) RT.var("mantis-conn.core", "agent-error-handler");
        agentErrorHandlerMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "name")))), RT.keyword(null, "line"), 80, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "rallano/core.clj");
        startJobVar = (Var) RT.var("mantis-conn.core", "start-job");
        // start-job records a single arity that takes interval and callback.
        startJobMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "interval"), Symbol.intern(null, "callback")))), RT.keyword(null, "line"), 87, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "rallano/core.clj");
        mainVar = (Var) RT.var("mantis-conn.core", "-main");
        // The arglist [& args] records -main as variadic, accepting any number of arguments.
        mainMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "&"), Symbol.intern(null, "args")))), RT.keyword(null, "line"), 93, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "rallano/core.clj");
    }
}
