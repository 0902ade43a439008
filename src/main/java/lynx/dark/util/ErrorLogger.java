package lynx.dark.util;

import android.util.Log;

/** Logs errors that the screens recover from. */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(Throwable error) {
        // Logged at warning level under the "lynx" tag, with the stack trace.
        Log.w("lynx", ErrorFormatter.format(error), error);
    }
}
