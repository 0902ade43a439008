package lynx.dark.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/** Animations of single views. */
public final class ViewAnimations {
    private ViewAnimations() {
    }

    /** Fades the view out over the given time after the delay; the listener hears its end. */
    public static void animateOut(View view, int durationMs, long delayMs, Animator.AnimatorListener listener) {
        if (view == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f);
        animator.setDuration(durationMs);
        animator.setStartDelay(delayMs);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}
