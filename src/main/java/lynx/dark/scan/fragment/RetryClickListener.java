package lynx.dark.scan.fragment;

import android.view.View;

import com.kik.scan.KikCode;

/**
 * Retries the same scanned code: showLoading, then lookupCode with the code held by this
 * listener.
 */
final class RetryClickListener implements View.OnClickListener {
    final ScanFragment fragment;
    final KikCode scanCode;

    RetryClickListener(ScanFragment fragment, KikCode scanCode) {
        this.fragment = fragment;
        this.scanCode = scanCode;
    }

    @Override
    public final void onClick(View v) {
        ScanFragment.showLoading(this.fragment);
        ScanFragment.lookupCode(this.fragment, this.scanCode);
    }
}
