/*
 * Flags the new-messages button as being hidden while its animation runs. At the end the flag
 * clears and the button is set to GONE, so it leaves layout only after the animation.
 */
package lynx.dark.chat.fragment;

import android.animation.Animator;
import android.view.View;

import com.kik.utils.SimpleAnimatorListener;

final class NewMessagesVisibilityListener extends SimpleAnimatorListener {
    final KikChatFragment fragment;

    NewMessagesVisibilityListener(KikChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.fragment.hidingNewMessagesButton = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.fragment.hidingNewMessagesButton = false;
        this.fragment._newMessagesButton.setVisibility(View.GONE);
    }
}
