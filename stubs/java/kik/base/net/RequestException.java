package kik.base.net;

/** Stand-in for the chat client's failed request: the error code the service answered. */
public class RequestException extends Exception {
    private final int errorCode;

    public RequestException(int errorCode) {
        super("request failed with code " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
