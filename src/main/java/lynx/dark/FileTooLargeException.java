package lynx.dark;

/** A file too large to save. */
public class FileTooLargeException extends Exception {
    /**
     * The message is handed unchanged to Exception and comes back from getMessage.
     */
    public FileTooLargeException(String message) {
        super(message);
    }
}
