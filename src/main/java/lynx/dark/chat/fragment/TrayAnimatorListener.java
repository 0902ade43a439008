/*
 * Tracks the tray's minimize animation, the counterpart of MediaModeAnimatorListener. At start it
 * clears suggestionsHidden, marks the tray as animating, runs the shared start hook and records
 * MINIMIZING. At the end it clears the animating flag, shows the media shadow and records
 * MINIMIZED.
 */
package lynx.dark.chat.fragment;

import android.animation.Animator;
import android.view.View;

import com.kik.utils.SimpleAnimatorListener;

final class TrayAnimatorListener extends SimpleAnimatorListener {
    final KikChatFragment fragment;

    TrayAnimatorListener(KikChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.fragment.suggestionsHidden = false;
        this.fragment.trayAnimating = true;
        KikChatFragment.onTrayAnimationStart(this.fragment);
        KikChatFragment.setTrayAnimationState(this.fragment, KikChatFragment.TrayAnimationState.MINIMIZING);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.fragment.trayAnimating = false;
        this.fragment._mediaShadow.setVisibility(View.VISIBLE);
        KikChatFragment.setTrayAnimationState(this.fragment, KikChatFragment.TrayAnimationState.MINIMIZED);
    }
}
