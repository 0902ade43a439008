package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the outside web servers the app reaches (the update check; the movie lookup), on
 * 127.0.0.1. The app's URLs stay as written: the JVM's proxy settings (http.proxyHost,
 * http.proxyPort) point them here. The update check answers the version the server was started
 * with.
 */
public class HttpStandInServer {
    private final HttpServer server;
    private final String version;

    private HttpStandInServer(String version) throws IOException {
        this.version = version;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server and points the JVM's HTTP proxy at it. */
    public static HttpStandInServer start(String version) throws IOException {
        HttpStandInServer standIn = new HttpStandInServer(version);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(standIn.server.getAddress().getPort()));
        return standIn;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith("/UPDATE_VERSION")) {
            respond(exchange, 200, version);
        } else {
            respond(exchange, 404, "not found");
        }
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        HttpStandInServer standIn = new HttpStandInServer(args.length > 0 ? args[0] : "1100");
        System.out.println("listening on 127.0.0.1:" + standIn.server.getAddress().getPort());
    }
}
