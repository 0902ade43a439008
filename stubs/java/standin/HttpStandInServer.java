package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the outside web servers the app reaches (the update check; the movie lookup), on
 * 127.0.0.1. The app's URLs stay as written: the JVM's proxy settings (http.proxyHost,
 * http.proxyPort) point them here. The update check answers the version the server was started
 * with; the movie lookup (?t=title) answers from stubs/movies.json.
 */
public class HttpStandInServer {
    private static final Path MOVIES = Paths.get("stubs", "movies.json");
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
        } else if (query(exchange, "t") != null) {
            respond(exchange, 200, lookUpMovie(query(exchange, "t")));
        } else {
            respond(exchange, 404, "not found");
        }
    }

    /** The movie lookup: the record from stubs/movies.json with this title, in the service's reply form. */
    private static String lookUpMovie(String title) throws IOException {
        try {
            JSONArray movies = new JSONArray(new String(Files.readAllBytes(MOVIES), StandardCharsets.UTF_8));
            for (int i = 0; i < movies.length(); i++) {
                JSONObject movie = movies.getJSONObject(i);
                if (movie.getString("Title").equalsIgnoreCase(title.trim())) {
                    return movie.put("Response", "True").toString();
                }
            }
            return new JSONObject().put("Response", "False").put("Error", "Movie not found!").toString();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
