/*
 * Shows the generic error state with a scan-another-code button. It relabels the retry button,
 * points its click at scanAnotherCode, then calls showError with the something-wrong message.
 */
package lynx.dark.scan.fragment;

import lynx.dark.R;
import lynx.dark.chat.KikApplication;
import lynx.dark.util.ViewUtils;

final class ShowRetryStateRunnable implements Runnable {
    final ScanFragment fragment;

    ShowRetryStateRunnable(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ViewUtils.setText(KikApplication.getStringResource(R.string.scan_code_scan_another_code), this.fragment._errorRetryButton);
        // setOnClickListener replaces any listener the button had before, so a click no longer
        // runs an earlier handler.
        this.fragment._errorRetryButton.setOnClickListener(new ScanAnotherClickListener(this));
        ScanFragment.showError(this.fragment, "", KikApplication.getStringResource(R.string.scan_code_something_wrong));
    }
}
