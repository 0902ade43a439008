package lynx.dark.chat.theme;

/** The colours a code can take, by index: their names and ARGB values. */
public final class ChatColors {
    static final String[] NAMES = {"Blue", "Green", "Orange", "Red", "Purple", "Grey"};
    /**
     * Same order and length as NAMES: index i names and colours the same entry.
     */
    static final int[] VALUES = {0xFF2F80ED, 0xFF27AE60, 0xFFF2994A, 0xFFEB5757, 0xFF9B51E0, 0xFF4F4F4F};

    private ChatColors() {
    }

    public static int count() {
        return VALUES.length;
    }

    /**
     * The index runs from 0 to count() - 1; others throw.
     */
    public static String nameOf(int colour) {
        return NAMES[colour];
    }

    public static int colorOf(int colour) {
        return VALUES[colour];
    }
}
