package kik.core.net.response;

/** Stand-in for the chat service's answer to a group code request: the code data. */
public class GroupCodeResponse {
    private final byte[] codeData;

    public GroupCodeResponse(byte[] codeData) {
        this.codeData = codeData;
    }

    public byte[] getCodeData() {
        return codeData;
    }
}
