package lynx.dark.scan;

/** The scanner's settings; screens only receive them. */
public class ScanSettings {
}
