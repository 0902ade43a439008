package lynx.dark.scan.result;

/** What a scanned code turned out to be. */
public class ScanResult {
}
