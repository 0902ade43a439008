/*
 * Makes the media layout visible as soon as its animation starts, so the animated view is on
 * screen for the whole run. The end and repeat callbacks do nothing.
 */
package lynx.dark.chat.fragment;

import android.view.View;
import android.view.animation.Animation;

final class MediaLayoutAnimationListener implements Animation.AnimationListener {
    final KikChatFragment fragment;

    MediaLayoutAnimationListener(KikChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.fragment._mediaLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
