/*
 * Plain stand-in for the promoted-apps web service (the real one can't be had here). Run from the
 * project's root with `java stubs/adservice/AdService.java PORT`; the app reaches it through Java's
 * proxy settings (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT). It answers the SOAP calls
 * get_app_package_list and get_app_name_list with the apps of apps.txt (package TAB name, one a
 * line) other than the caller's own package, counts and prints each clickcount_bypackagename call,
 * gives icon.png for any *.png request and a SOAP Fault for any other method.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AdService {
    static final Path HOME = Path.of("stubs", "adservice");
    static final Map<String, Integer> clicks = new HashMap<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", AdService::handle);
        server.start();
        System.out.println("adservice listening on 127.0.0.1:" + args[0]);
    }

    static void handle(HttpExchange exchange) throws IOException {
        try {
            if (exchange.getRequestURI().getPath().endsWith(".png")) {
                answer(exchange, 200, "image/png", Files.readAllBytes(HOME.resolve("icon.png")));
                return;
            }
            Element method = firstElement(DocumentBuilderFactory.newDefaultNSInstance().newDocumentBuilder()
                    .parse(exchange.getRequestBody()).getElementsByTagNameNS("*", "Body").item(0).getFirstChild());
            Map<String, String> params = new HashMap<>();
            for (Element p = firstElement(method.getFirstChild()); p != null; p = firstElement(p.getNextSibling())) {
                params.put(p.getLocalName(), p.getTextContent());
            }
            String name = method.getLocalName();
            StringBuilder result = new StringBuilder();
            if (name.equals("get_app_package_list") || name.equals("get_app_name_list")) {
                for (String line : Files.readAllLines(HOME.resolve("apps.txt"))) {
                    String[] app = line.split("\t");
                    if (app.length == 2 && !app[0].equals(params.get("apppackagename"))) {
                        result.append("<string>").append(escape(app[name.equals("get_app_package_list") ? 0 : 1])).append("</string>");
                    }
                }
            } else if (name.equals("clickcount_bypackagename")) {
                String click = params.get("packagefrom") + " -> " + params.get("packageto") + " (" + params.get("type") + ")";
                int count;
                synchronized (clicks) {
                    count = clicks.merge(click, 1, Integer::sum);
                }
                System.out.println("click " + click + ": " + count);
                result.append("<count>").append(count).append("</count>");
            } else {
                soap(exchange, 500, "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>Unknown method "
                        + escape(name) + "</faultstring></soap:Fault>");
                return;
            }
            soap(exchange, 200, "<" + name + "Response xmlns=\"" + escape(method.getNamespaceURI()) + "\"><" + name
                    + "Result>" + result + "</" + name + "Result></" + name + "Response>");
        } catch (Exception e) {
            soap(exchange, 500, "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escape(String.valueOf(e))
                    + "</faultstring></soap:Fault>");
        }
    }

    static Element firstElement(Node node) {
        while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
            node = node.getNextSibling();
        }
        return (Element) node;
    }

    static void soap(HttpExchange exchange, int status, String body) throws IOException {
        answer(exchange, status, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + body
                + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8));
    }

    static void answer(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
