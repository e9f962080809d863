// Stand-in for a MantisBT tracker's SOAP API (MantisConnect), which can't run here; it answers
// mc_project_get_issues from a tab-separated file, read anew at each call.
// Usage: java stubs/MantisServer.java PORT ISSUES_FILE USER PASSWORD
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class MantisServer {
    static final String[] COLUMNS = {"id", "project_id", "project", "category", "status", "priority",
            "severity", "reporter", "handler", "date_submitted", "last_updated", "summary", "description",
            "relationships"};
    static final List<String> NAMED = List.of("project", "status", "priority", "severity", "reporter", "handler");

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            try {
                answer(exchange, args);
            } catch (Exception e) {
                reply(exchange, 500, fault("SOAP-ENV:Server", String.valueOf(e)));
            }
        });
        server.start();
        System.out.println("MantisServer listening on " + args[0]);
    }

    static void answer(HttpExchange exchange, String[] args) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element body = (Element) factory.newDocumentBuilder().parse(exchange.getRequestBody())
                .getDocumentElement().getElementsByTagNameNS("*", "Body").item(0);
        Element call = firstElement(body.getFirstChild());
        String method = call.getLocalName();
        if (!method.equals("mc_project_get_issues")) {
            reply(exchange, 500, fault("SOAP-ENV:Client", "Unknown method " + method));
        } else if (!param(call, "username").equals(args[2]) || !param(call, "password").equals(args[3])) {
            reply(exchange, 500, fault("SOAP-ENV:Client", "Access denied"));
        } else {
            reply(exchange, 200, envelope("<ns1:" + method + "Response><return>"
                    + items(Path.of(args[1]), param(call, "project_id"), param(call, "page_number"),
                            param(call, "per_page"))
                    + "</return></ns1:" + method + "Response>"));
        }
    }

    static String items(Path file, String projectId, String pageNumber, String perPage) throws Exception {
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        int project = Integer.parseInt(projectId);
        int page = pageNumber.isEmpty() ? 1 : Integer.parseInt(pageNumber);
        int size = perPage.isEmpty() ? 0 : Integer.parseInt(perPage);
        StringBuilder xml = new StringBuilder();
        int index = 0;
        for (String line : lines.subList(1, lines.size())) {
            String[] fields = line.split("\t", -1);
            if (line.isBlank() || project != 0 && project != Integer.parseInt(fields[1])) {
                continue;
            }
            index++;
            if (size > 0 && (index <= (page - 1) * size || index > page * size)) {
                continue;
            }
            xml.append("<item>");
            for (int i = 0; i < COLUMNS.length; i++) {
                String value = i < fields.length ? fields[i] : "";
                if (value.isEmpty() || COLUMNS[i].equals("project_id")) {
                    continue;
                }
                xml.append('<').append(COLUMNS[i]).append('>');
                // Named fields are written with a name child only. In MantisConnect these are
                // ObjectRef or AccountData values that also carry an id child, and relationship
                // types are ObjectRef too, so reading an id from this answer finds nothing.
                if (NAMED.contains(COLUMNS[i])) {
                    xml.append("<name>").append(escape(value)).append("</name>");
                } else if (COLUMNS[i].equals("relationships")) {
                    for (String relationship : value.split(",")) {
                        String[] parts = relationship.split(":");
                        xml.append("<item><type><name>").append(escape(parts[0])).append("</name></type><target_id>")
                                .append(escape(parts[1])).append("</target_id></item>");
                    }
                } else {
                    xml.append(escape(value));
                }
                xml.append("</").append(COLUMNS[i]).append('>');
            }
            xml.append("</item>");
        }
        return xml.toString();
    }

    static Element firstElement(Node node) {
        while (!(node instanceof Element)) {
            node = node.getNextSibling();
        }
        return (Element) node;
    }

    static String param(Element call, String name) {
        Node node = call.getElementsByTagNameNS("*", name).item(0);
        return node == null ? "" : node.getTextContent().trim();
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String fault(String code, String message) {
        return envelope("<SOAP-ENV:Fault><faultcode>" + code + "</faultcode><faultstring>" + escape(message)
                + "</faultstring></SOAP-ENV:Fault>");
    }

    static String envelope(String content) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><SOAP-ENV:Envelope"
                + " xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:ns1=\"http://futureware.biz/mantisconnect\"><SOAP-ENV:Body>" + content
                + "</SOAP-ENV:Body></SOAP-ENV:Envelope>";
    }

    static void reply(HttpExchange exchange, int status, String xml) throws java.io.IOException {
        byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
