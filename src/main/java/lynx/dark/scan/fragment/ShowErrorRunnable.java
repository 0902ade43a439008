/*
 * Puts the fragment into its error state. It sets the error title and text and hides the progress
 * and camera cover. It then reveals the loading container together with the error image, retry
 * button and both texts through LayoutUtils.reveal.
 */
package lynx.dark.scan.fragment;

import lynx.dark.util.LayoutUtils;
import lynx.dark.util.ViewUtils;

final class ShowErrorRunnable implements Runnable {
    final ScanFragment fragment;
    final String errorText;
    final String errorTitle;

    /**
     * Text comes before title here; both are Strings, so swapping them at a call site silently
     * swaps what each view shows.
     */
    ShowErrorRunnable(ScanFragment fragment, String errorText, String errorTitle) {
        this.fragment = fragment;
        this.errorText = errorText;
        this.errorTitle = errorTitle;
    }

    @Override
    public final void run() {
        ViewUtils.setText(this.errorText, this.fragment._errorText);
        ViewUtils.setText(this.errorTitle, this.fragment._errorTitle);
        ViewUtils.hide(this.fragment._progress, this.fragment._cameraErrorCover);
        LayoutUtils.reveal(this.fragment._loadingContainer, this.fragment._errorImage, this.fragment._errorRetryButton, this.fragment._errorText, this.fragment._errorTitle);
    }
}
