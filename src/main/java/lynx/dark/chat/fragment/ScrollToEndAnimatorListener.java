/*
 * After an animation ends, and only if built with scrollToEnd true, posts a ScrollToEndRunnable on
 * the message list with a 100 ms delay.
 */
package lynx.dark.chat.fragment;

import android.animation.Animator;

import com.kik.utils.SimpleAnimatorListener;

final class ScrollToEndAnimatorListener extends SimpleAnimatorListener {
    final KikChatFragment fragment;
    final boolean scrollToEnd;

    ScrollToEndAnimatorListener(KikChatFragment fragment, boolean scrollToEnd) {
        this.fragment = fragment;
        this.scrollToEnd = scrollToEnd;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (this.scrollToEnd) {
            this.fragment.messageList.postDelayed(new ScrollToEndRunnable(this), 100);
        }
    }
}
