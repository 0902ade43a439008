/*
 * When the new-messages fade animation starts, resets the button to full opacity and shows it, so
 * the button is opaque and visible from the start of the animation.
 */
package lynx.dark.chat.fragment;

import android.animation.Animator;
import android.view.View;

import com.kik.utils.SimpleAnimatorListener;

import lynx.dark.util.ViewUtils;

final class NewMessagesFadeListener extends SimpleAnimatorListener {
    final KikChatFragment fragment;

    NewMessagesFadeListener(KikChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.fragment._newMessagesButton.setAlpha(1.0f);
        ViewUtils.show(new View[]{this.fragment._newMessagesButton});
    }
}
