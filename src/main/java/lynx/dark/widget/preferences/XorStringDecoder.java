package lynx.dark.widget.preferences;

public class XorStringDecoder {

    // Walks the string from its end, XOR-ing characters alternately with 0x53 and 0x08.
    public static String decode(String input  ){
        // Key pairing is anchored at the last character. For "abc", index 2 gets 0x53, index 1
        // gets 0x08 and index 0 gets 0x53.
        int length = input.length();

        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            chars[i] = (char) (input.charAt(i) ^ 0x53);
            i--;
            // Stops odd lengths from writing index -1.
            if (i < 0) {
                break;
            }
            chars[i] = (char) (input.charAt(i) ^ 0x08);
            i--;
        }

        return new String(chars);
    }
}
