package lynx.dark.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs doInBackground on its own thread, then onPostExecute with its result on the UI thread,
 * unless the task was cancelled first.
 */
public abstract class BackgroundTask {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;
    private Thread thread;

    protected abstract Object doInBackground(Object[] params);

    protected void onPostExecute(Object result) {
    }

    public BackgroundTask execute(Object... params) {
        // Each call starts a new thread, and thread then holds the latest one.
        thread = new Thread(() -> {
            Object result = doInBackground(params);
            handler.post(() -> {
                // Checked on the UI thread when the post runs, so a cancel that comes after
                // doInBackground ends still prevents onPostExecute.
                if (!cancelled) {
                    onPostExecute(result);
                }
            });
        });
        thread.start();
        return this;
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        if (mayInterruptIfRunning && thread != null) {
            thread.interrupt();
        }
        // Returns true whether or not the task had already finished.
        return true;
    }
}
