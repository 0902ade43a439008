package kik.core.model;

/** Stand-in for the chat client's suggested response: a chip offered under an incoming message. */
public class SuggestedResponse {
    public enum ResponseType {
        TEXT(0), OTHER(1);

        private final int value;

        ResponseType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static ResponseType fromValue(int value) {
            return value == TEXT.value ? TEXT : OTHER;
        }
    }

    final ResponseType type;
    final String body;
    CharSequence text;

    public SuggestedResponse(ResponseType type, String body) {
        this.type = type;
        this.body = body;
        this.text = body;
    }

    public ResponseType getType() {
        return type;
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public String getBody() {
        return body;
    }
}
