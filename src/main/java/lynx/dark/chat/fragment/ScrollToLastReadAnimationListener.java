/*
 * Chains two animations on the scroll-to-last-read button. When the animation this listener
 * watches ends, the animation passed to the constructor starts on the button. The start and repeat
 * callbacks do nothing.
 */
package lynx.dark.chat.fragment;

import android.view.animation.Animation;

final class ScrollToLastReadAnimationListener implements Animation.AnimationListener {
    final Animation animation;
    final KikChatFragment fragment;

    ScrollToLastReadAnimationListener(KikChatFragment fragment, Animation animation) {
        this.fragment = fragment;
        this.animation = animation;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.fragment._scrollToLastReadButton.startAnimation(this.animation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
