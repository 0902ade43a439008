/*
 * Click handler for the error button that calls scanAnotherCode on the fragment held by the
 * ShowRetryStateRunnable that installed it.
 */
package lynx.dark.scan.fragment;

import android.view.View;

final class ScanAnotherClickListener implements View.OnClickListener {
    final ShowRetryStateRunnable parent;

    ScanAnotherClickListener(ShowRetryStateRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        this.parent.fragment.scanAnotherCode();
    }
}
