/*
 * Integration tests that load the namespace and call its functions through their vars, against
 * three helper servers run as separate Java processes. start runs once before all tests: it
 * deletes the two JSON-lines output files, captures all java.util.logging output in memory, loads
 * the code, and starts the Mantis server on 18081 and the target servers on 18082 and 18083. stop
 * destroys those processes after all tests have run.
 */
package rallano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilterOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.apache.http.entity.mime.content.InputStreamBody;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

// The vars as core__init binds them, against the stand-ins of stubs/; the settings come from
// Surefire's environmentVariables in pom.xml.
public class CoreTest {
    static final Path MAIN_OUT = Path.of("target/main-out.jsonl");
    static final Path SEND_OUT = Path.of("target/send-out.jsonl");
    // The issues of project 1 in stubs/issues.tsv, as maps.
    static final Object PROJECT_ISSUES = RT.readString("[{:id \"1\" :project \"Webshop\" :category \"Checkout\""
            + " :status \"assigned\" :priority \"high\" :severity \"major\" :reporter \"alice\" :handler \"bob\""
            + " :created \"2026-11-02T09:15:00+00:00\" :updated \"2026-11-20T14:03:11+00:00\""
            + " :summary \"Cart total ignores <coupons> & discounts\""
            + " :description \"The total shown at \\\"checkout\\\" leaves out coupon codes.\""
            + " :relationships [{:type \"related to\" :target \"3\"}]}"
            + " {:id \"3\" :project \"Webshop\" :category \"Checkout\" :status \"new\" :priority \"low\""
            + " :severity \"text\" :reporter \"bob\" :handler nil :created \"2026-11-21T08:30:00+00:00\""
            + " :updated \"2026-11-21T08:30:00+00:00\" :summary \"Coupon field label is cut off\""
            + " :description \"Only \\\"Coup\\\" is shown on small screens.\" :relationships []}]");
    /**
     * Processes started by standIn, all destroyed in stop.
     */
    static final List<Process> standIns = new ArrayList<>();
    /**
     * In-memory copy of everything logged through java.util.logging, which logged() reads.
     */
    static final ByteArrayOutputStream log = new ByteArrayOutputStream();
    static final StreamHandler logHandler = new StreamHandler(log, new SimpleFormatter());

    @BeforeClass
    public static void start() throws Exception {
        // Old output is deleted first, so the assertions only see lines written during this run.
        Files.deleteIfExists(MAIN_OUT);
        Files.deleteIfExists(SEND_OUT);
        // The handler goes on the root logger, so it receives records from every java.util.logging
        // logger, including the SEVERE and INFO lines the tests match.
        Logger.getLogger("").addHandler(logHandler);
        RT.load("rallano/core");
        // Each call blocks until its port accepts connections, so all three servers are up before
        // any test runs.
        standIn(18081, "stubs/MantisServer.java", "stubs/issues.tsv", "reader", "secret");
        standIn(18082, "stubs/TargetServer.java", MAIN_OUT.toString());
        standIn(18083, "stubs/TargetServer.java", SEND_OUT.toString());
    }

    @AfterClass
    public static void stop() {
        standIns.forEach(Process::destroy);
    }

    /**
     * The first argument is a source file for the java launcher; the port and then the remaining
     * arguments follow it. For example, standIn(18083, "stubs/TargetServer.java",
     * "target/send-out.jsonl") runs java stubs/TargetServer.java 18083 target/send-out.jsonl.
     */
    static void standIn(int port, String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", args[0],
                String.valueOf(port)));
        command.addAll(List.of(args).subList(1, args.length));
        // Output from every process is appended to one log file under target, which is where a
        // server that fails to start shows why.
        standIns.add(new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.appendTo(new File("target/stand-ins.log"))).start());
        // Readiness is probed by opening and closing a socket; a refused connection counts as not
        // ready yet.
        await(() -> {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return true;
            } catch (Exception e) {
                return false;
            }
        });
    }

    /**
     * Checks the condition every 100 ms. Once 30 seconds pass with it still false, the assertion
     * fails with "timed out".
     */
    static void await(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 30000; !condition.call(); Thread.sleep(100)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    static IFn fn(String name) {
        return (IFn) RT.var("mantis-conn.core", name).getRawRoot();
    }

    static Object get(Object map, String key) {
        return RT.get(map, Keyword.intern(key));
    }

    /**
     * Parses one JSON value per line with keyword keys. A missing file gives an empty list, so
     * polling can start before anything has been written.
     */
    static List<Object> jsonLines(Path file) throws Exception {
        List<Object> maps = new ArrayList<>();
        for (String line : Files.exists(file) ? Files.readAllLines(file) : List.<String>of()) {
            maps.add(RT.var("clojure.data.json", "read-str").invoke(line, Keyword.intern("key-fn"),
                    RT.var("clojure.core", "keyword").getRawRoot()));
        }
        return maps;
    }

    static String logged() {
        // StreamHandler buffers its output, so without this flush the latest records may be
        // missing.
        logHandler.flush();
        return log.toString();
    }

    @Test
    public void requestHoldsMethodAndParamsInOrder() {
        // The values cover escaping, a positive number and a negative number.
        Object xml = fn("build-xml").invoke("mc_project_get_issues",
                RT.readString("[[:username \"a & <b> \\\"c\\\"\"] [:project_id 7] [:per_page -1]]"));
        // Round-tripping through clojure.xml checks that values come back unescaped, numbers come
        // back in their str form, and elements keep the order of params.
        Object envelope = RT.var("clojure.xml", "parse").invoke(fn("string->stream").invoke(xml));
        assertEquals("http://futureware.biz/mantisconnect", get(get(envelope, "attrs"), "xmlns:man"));
        // The envelope's first child is the Body, whose first child is the method element.
        Object call = RT.first(get(RT.first(get(envelope, "content")), "content"));
        assertEquals(Keyword.intern("man:mc_project_get_issues"), get(call, "tag"));
        assertEquals(RT.readString("[{:tag :username :attrs nil :content [\"a & <b> \\\"c\\\"\"]}"
                + " {:tag :project_id :attrs nil :content [\"7\"]} {:tag :per_page :attrs nil :content [\"-1\"]}]"),
                get(call, "content"));
    }

    @Test
    public void fetchesAndTransformsTheProjectsIssues() {
        // MANTIS_URL must lead to the Mantis server started in start. Issues of other projects
        // must not appear in the result.
        Object answer = fn("fetch-mantis").invoke(System.getenv("MANTIS_URL"), null);
        assertEquals(PROJECT_ISSUES, fn("transform-issues").invoke(answer));
        try {
            // Only the password differs from the configured credentials, so the fault is "Access
            // denied" and arrives as ExceptionInfo with status 500.
            fn("get-data").invoke(System.getenv("MANTIS_URL"), "mc_project_get_issues",
                    RT.readString("[[:username \"reader\"] [:password \"wrong\"] [:project_id 1]]"));
            fail("a wrong password was let in");
        } catch (ExceptionInfo e) {
            assertEquals(500, get(e.getData(), "status"));
            assertTrue(((String) get(e.getData(), "body")).contains("Access denied"));
        }
    }

    @Test
    public void sendsOneJsonBodyPerElementInOrder() throws Exception {
        // A nil value and a nested vector of maps must survive JSON encoding. The ids 2 then 1
        // check that the order follows the input rather than the ids.
        Object data = RT.readString("[{:id \"2\" :handler nil} {:id \"1\" :relationships [{:target \"3\"}]}]");
        fn("send-one-by-one").invoke("http://localhost:18083/issues", data);
        // An exact match means no other test may post to port 18083.
        assertEquals(data, jsonLines(SEND_OUT));
    }

    @Test
    public void jobGoesOnAfterAFailureAndLogsIt() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        Future<?> job = (Future<?>) fn("start-job").invoke(100L, new AFunction() {
            public Object invoke(Object state) {
                // The first run throws, which the agent's error handler logs. A second run shows
                // the loop kept sending after the failure.
                if (calls.incrementAndGet() == 1) {
                    throw new IllegalStateException("first call fails");
                }
                return state;
            }
        });
        try {
            await(() -> calls.get() >= 2);
        } finally {
            // cancel(true) interrupts the sleeping loop; otherwise the future would keep sending
            // to the shared job-agent for the rest of the run.
            job.cancel(true);
        }
        // Expects the message line, followed on the next line by the exception text. logged() is
        // also passed as the assertion message, so a mismatch shows the whole log.
        assertTrue(logged(), logged().matches("(?s).*SEVERE: Error in agent job\\R[^\\n]*first call fails.*"));
    }

    @Test
    public void mainBringsTheProjectsIssuesToTheTarget() throws Exception {
        // applyTo(null) calls -main with no arguments. Its result is start-job's future, which the
        // test uses to stop the loop.
        Future<?> job = (Future<?>) fn("-main").applyTo(null);
        try {
            // Project 1 has two issues, so two lines mean one full run. Later runs append more
            // lines, so only the first two are compared.
            await(() -> jsonLines(MAIN_OUT).size() >= 2);
            assertEquals(PROJECT_ISSUES, jsonLines(MAIN_OUT).subList(0, 2));
        } finally {
            job.cancel(true);
        }
    }

    @Test
    public void librariesRunThroughTheProjectsProxies() throws Exception {
        // Checks that clj-http's multipart body and the stream beneath clojure.tools.logging's
        // log-stream are instances of exactly the proxy classes named here, and that both still
        // work.
        Object body = RT.var("clj-http.multipart", "make-multipart-body").invoke(RT.map(Keyword.intern("name"),
                "notes.txt", Keyword.intern("content"), new ByteArrayInputStream(new byte[3]),
                Keyword.intern("length"), 3L));
        assertSame(Class.forName("clj_http.multipart.proxy$org.apache.http.entity.mime.content.InputStreamBody$ff19274a"),
                body.getClass());
        assertEquals(3L, ((InputStreamBody) body).getContentLength());

        PrintStream stream = (PrintStream) RT.var("clojure.tools.logging", "log-stream")
                .invoke(Keyword.intern("info"), "rallano.log-stream");
        // PrintStream keeps its target in FilterOutputStream's protected out field, which
        // reflection reads to check that class.
        Field out = FilterOutputStream.class.getDeclaredField("out");
        out.setAccessible(true);
        assertSame(Class.forName("clojure.tools.logging.proxy$java.io.ByteArrayOutputStream$ff19274a"),
                out.get(stream).getClass());
        // The printed text is expected to reach the captured log as an INFO record.
        stream.println("printed line");
        assertTrue(logged(), logged().contains("INFO: printed line"));
    }
}
