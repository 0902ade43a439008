/*
 * Starts the scan-result transition. It shows the animation container and animates its background
 * colour over 300 ms. It then hands the end of the animation to FadeAnimationListener, which
 * carries the same fragment and scan code onward.
 */
package lynx.dark.scan.fragment;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.Color;

import com.kik.scan.KikCode;

import lynx.dark.util.ViewUtils;

final class FadeInBackgroundRunnable implements Runnable {
    final ScanFragment fragment;
    /**
     * This is not read in run; DelayedRestartRunnable reaches it later through the listener's
     * parent to look the code up.
     */
    final KikCode scanCode;

    FadeInBackgroundRunnable(ScanFragment fragment, KikCode scanCode) {
        this.fragment = fragment;
        this.scanCode = scanCode;
    }

    @Override
    public final void run() {
        // The container is made visible first so that the colour fade can be seen from its first
        // frame.
        ViewUtils.show(this.fragment._animationContainer);
        // Fades from transparent to black at alpha 179 of 255, which is about 70% opaque.
        ObjectAnimator anim = ObjectAnimator.ofObject(this.fragment._animationContainer, "backgroundColor", new ArgbEvaluator(), Color.TRANSPARENT, Color.argb(179, 0, 0, 0)).setDuration(300L);
        anim.addListener(new FadeAnimationListener(this));
        anim.start();
    }
}
