/*
 * Stand-in: the one HTTPS server on this machine that answers for the outside hosts the code
 * posts to (stubs/hosts maps them to 127.0.0.1; target/standin.jks is made at build time).
 * Each stand-in service registers its paths here. It is not part of the app.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    private StandInServer() {
    }

    /**
     * Starts the server once on 127.0.0.1:443 and returns it. Test sandboxes load this class once
     * each, so the running server is kept in the system properties, which they share.
     */
    public static HttpsServer get() throws Exception {
        synchronized (System.class) {
            HttpsServer server = (HttpsServer) System.getProperties().get(StandInServer.class.getName());
            if (server == null) {
                server = start();
                System.getProperties().put(StandInServer.class.getName(), server);
            }
            return server;
        }
    }

    private static HttpsServer start() throws Exception {
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "target/standin.jks"))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        // The JDK's TLS classes set themselves up on the first engine; done now, they do so with
        // the providers of this moment, not with Robolectric's Conscrypt that a test adds later.
        ssl.createSSLEngine();
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.start();
        return server;
    }

    /** Puts handler at path, in place of any handler there before. */
    public static void handle(String path, HttpHandler handler) throws Exception {
        HttpsServer s = get();
        try {
            s.removeContext(path);
        } catch (IllegalArgumentException none) {
            // nothing was there
        }
        s.createContext(path, handler);
    }

    /** The request body as text. */
    public static String body(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        InputStream in = exchange.getRequestBody();
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        return body.toString("UTF-8");
    }

    /** The url-encoded form fields of a POST body. */
    public static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body(exchange).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    /** Answers 200 with a JSON body. */
    public static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
