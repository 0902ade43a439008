package lynx.dark.util;

/** The text shown for an error. */
public final class ErrorFormatter {
    private ErrorFormatter() {
    }

    public static String format(Throwable error) {
        // When the message is null, falls back to toString, which holds the class name.
        return error.getMessage() != null ? error.getMessage() : error.toString();
    }
}
