package lynx.dark.scan.result;

/** What a scanned code turned out to be: its kind ("username", "group" or "code"). */
public class ScanResult {
    public final String type;

    public ScanResult(String type) {
        this.type = type;
    }
}
