package lynx.dark.scan.result;

import com.kik.scan.GroupKikCode;
import com.kik.scan.UsernameKikCode;

/** Builds the result that goes with the conversation a scan opens. */
public final class ScanResultFactory {
    private ScanResultFactory() {
    }

    /**
     * A record is its own result. User and group codes each get a new, plain ScanResult.
     */
    public static ScanResult create(ScanRecord record) {
        return record;
    }

    public static ScanResult create(GroupKikCode code) {
        return new ScanResult();
    }

    public static ScanResult create(UsernameKikCode code) {
        return new ScanResult();
    }
}
