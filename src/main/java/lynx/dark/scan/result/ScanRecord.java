package lynx.dark.scan.result;

/** The server's record for a code that is neither a user's nor a group's: the jid it names. */
public class ScanRecord extends ScanResult {
    /**
     * The jid the conversation lookup is made with.
     */
    public final String jid;

    public ScanRecord(String jid) {
        this.jid = jid;
    }
}
