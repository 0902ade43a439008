package lynx.dark.scan;

/** The code scanner's settings; the screens only receive them. */
public class ScanSettings {
}
