/*
 * Switches to the loading look: the loading container and progress become visible, while every
 * error view, the camera cover and the call-to-action text are hidden.
 */
package lynx.dark.scan.fragment;

import lynx.dark.util.ViewUtils;

final class ShowLoadingStateRunnable implements Runnable {
    final ScanFragment fragment;

    ShowLoadingStateRunnable(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ViewUtils.show(this.fragment._loadingContainer, this.fragment._progress);
        ViewUtils.hide(this.fragment._errorImage, this.fragment._errorRetryButton, this.fragment._errorText, this.fragment._errorTitle, this.fragment._cameraErrorCover, this.fragment._callToActionTextView);
    }
}
