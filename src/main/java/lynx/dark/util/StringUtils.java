/*
 * Tells whether a string is null or has no characters.
 */
package lynx.dark.util;

/** String helpers. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
