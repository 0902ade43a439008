package lynx.dark.widget.preferences;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class url_LYNX {
    /** What getContent_LYNX returns when the fetch fails; update_LYNX shows it as is. */
    static final String ERROR_LYNX = "There was an error. If there is an update, the newest download will be available at the below link.\n\"modclient.example";

    /** The body fetched from the URL, or ERROR_LYNX; never null. */
    public static String getContent_LYNX(String url) {
        try {
            // A malformed URL is an IOException too, so it also yields ERROR_LYNX.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Each limit is 10 s. A timeout on connect or on any read ends in ERROR_LYNX.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // An error status makes getInputStream throw, so error pages are never returned as
            // content.
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return ERROR_LYNX;
        }
    }
}
