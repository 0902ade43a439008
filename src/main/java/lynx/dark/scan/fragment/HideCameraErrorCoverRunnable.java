/*
 * Makes the fragment's camera error cover view visible through ViewUtils.show when run; it holds
 * no state besides the fragment.
 */
package lynx.dark.scan.fragment;

import lynx.dark.util.ViewUtils;

final class HideCameraErrorCoverRunnable implements Runnable {
    final ScanFragment fragment;

    HideCameraErrorCoverRunnable(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ViewUtils.show(this.fragment._cameraErrorCover);
    }
}
