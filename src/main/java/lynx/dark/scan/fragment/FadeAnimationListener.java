package lynx.dark.scan.fragment;

import android.animation.Animator;

import com.kik.utils.SimpleAnimatorListener;

/**
 * Runs once the fade ends: calls showLoading at once, then waits 200 ms before the restart steps.
 */
final class FadeAnimationListener extends SimpleAnimatorListener {
    final FadeInBackgroundRunnable parent;

    FadeAnimationListener(FadeInBackgroundRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        ScanFragment.showLoading(this.parent.fragment);
        // Posting on the container runs the restart through that view's message queue.
        this.parent.fragment._animationContainer.postDelayed(new DelayedRestartRunnable(this), 200L);
    }
}
