/*
 * Returns the fragment to its idle scanning look. It resets scan state and animation, hides the
 * progress, overlay, error and camera-cover views, and shows the call-to-action text again.
 */
package lynx.dark.scan.fragment;

import lynx.dark.util.ViewUtils;

final class ResetViewsRunnable implements Runnable {
    final ScanFragment fragment;

    ResetViewsRunnable(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.resetScanState();
        this.fragment.resetAnimation();
        ViewUtils.hide(this.fragment._progress, this.fragment._animationContainer, this.fragment._errorImage, this.fragment._errorRetryButton, this.fragment._errorText, this.fragment._errorTitle, this.fragment._cameraErrorCover);
        ViewUtils.show(this.fragment._callToActionTextView);
    }
}
