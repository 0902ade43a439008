/*
 * Runs each queued request's send on the main thread. Requests go to one Handler on the main
 * looper, so they run one at a time in the order they were queued.
 */
package lynx.dark.net.upload;

import android.os.Handler;
import android.os.Looper;

/** Queues requests and runs them in order. */
public class NetworkManager {
    private static final NetworkManager INSTANCE = new NetworkManager();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public void enqueue(SendImageRequest request) {
        // Only posted here; send runs later, when the main loop reaches it.
        handler.post(request::send);
    }
}
