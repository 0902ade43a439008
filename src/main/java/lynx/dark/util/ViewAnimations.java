package lynx.dark.util;

import android.animation.Animator;
import android.view.View;

/** Animations of single views. */
public final class ViewAnimations {
    private ViewAnimations() {
    }

    /**
     * Fades the view out over the given time after the delay; the listener (none if null) hears
     * its end, also when a later animation of the view cuts it short.
     */
    public static void animateOut(View view, int durationMs, long delayMs, Animator.AnimatorListener listener) {
        if (view != null) {
            // Only alpha changes; the view stays visible. The listener stays on the view's
            // animator, so passing null clears one left by an earlier call.
            view.animate().alpha(0f).setDuration(durationMs).setStartDelay(delayMs).setListener(listener);
        }
    }
}
