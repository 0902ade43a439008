/*
 * Tracks the tray's maximize animation. At start it marks the tray as animating, shows the media
 * item area and records MAXIMIZING. At the end it clears the flag and records the maximized tray
 * state and animation state.
 */
package lynx.dark.chat.fragment;

import android.animation.Animator;
import android.view.View;

import com.kik.utils.SimpleAnimatorListener;

final class MediaModeAnimatorListener extends SimpleAnimatorListener {
    final KikChatFragment fragment;

    MediaModeAnimatorListener(KikChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.fragment.trayAnimating = true;
        this.fragment._mediaItemArea.setVisibility(View.VISIBLE);
        KikChatFragment.setTrayAnimationState(this.fragment, KikChatFragment.TrayAnimationState.MAXIMIZING);
        KikChatFragment.onTrayAnimationStart(this.fragment);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.fragment.trayAnimating = false;
        // In landscape, the media mode button is removed from layout once the tray is maximized.
        // In portrait it is left as it is.
        if (this.fragment.isLandscape()) {
            this.fragment._mediaModeButton.setVisibility(View.GONE);
        }
        KikChatFragment.setTrayState(this.fragment, KikChatFragment.TrayState.MAXIMIZED);
        KikChatFragment.setTrayAnimationState(this.fragment, KikChatFragment.TrayAnimationState.MAXIMIZED);
        // The Camera tab calls setCameraActive with true. HideMediaRunnable makes the same call with
        // false.
        if ("Camera".equals(this.fragment.trayTabAdapter.getTabName(this.fragment.currentTabIndex))) {
            KikChatFragment.setCameraActive(this.fragment, true);
        }
        // SuggestedRecyclerAnimatorListener also clears this flag when its own animation ends.
        // Here it is cleared once the tray is fully maximized.
        this.fragment.hidingSuggestions = false;
    }
}
