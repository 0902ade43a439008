/*
 * Animation listener for hiding the scroll-to-last-read button. Only the end callback acts: it
 * sets the button to GONE, so the button leaves layout after the animation finishes and not
 * before.
 */
package lynx.dark.chat.fragment;

import android.view.View;
import android.view.animation.Animation;

final class HideScrollToLastReadListener implements Animation.AnimationListener {
    final KikChatFragment fragment;

    HideScrollToLastReadListener(KikChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.fragment._scrollToLastReadButton.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
