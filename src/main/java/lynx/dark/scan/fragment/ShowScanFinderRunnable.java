/*
 * Clears the loading views and gives the animation container a RadialWipeDrawable whose wipe area
 * comes from the fragment's finderCenter and the scan finder's rectangle.
 */
package lynx.dark.scan.fragment;

import lynx.dark.scan.widget.RadialWipeDrawable;
import lynx.dark.util.ViewUtils;

final class ShowScanFinderRunnable implements Runnable {
    final ScanFragment fragment;

    ShowScanFinderRunnable(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ViewUtils.hide(this.fragment._loadingContainer, this.fragment._progress);
        RadialWipeDrawable drawable = new RadialWipeDrawable(0);
        drawable.setWipeArea(this.fragment.finderCenter, this.fragment._scanFinder.getFinderRect());
        // This replaces the container's whole background, including any colour left there by the
        // fade animation.
        this.fragment._animationContainer.setBackgroundDrawable(drawable);
    }
}
