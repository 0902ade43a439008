package lynx.dark.scan.fragment;

import com.kik.events.PromiseListener;
import com.kik.scan.KikCode;

import lynx.dark.scan.result.ScanResult;

/**
 * Handles the promise for a scanned code's result. Both a null result and a failure go to
 * showLookupFailed with the original code.
 */
final class ScanResultCallback extends PromiseListener {
    final ScanFragment fragment;
    final KikCode scanCode;

    ScanResultCallback(ScanFragment fragment, KikCode scanCode) {
        this.fragment = fragment;
        this.scanCode = scanCode;
    }

    @Override
    public final void succeeded(Object result) {
        ScanResult scanResult = (ScanResult) result;
        if (scanResult == null) {
            ScanFragment.showLookupFailed(this.fragment, this.scanCode);
        } else {
            ScanFragment.lookupRecordConversation(this.fragment, scanResult);
        }
    }

    @Override
    public final void failed(Throwable error) {
        ScanFragment.showLookupFailed(this.fragment, this.scanCode);
    }
}
