/*
 * Takes down the media tray when run. It resets and hides the tray, removes the media item area
 * from layout and reflows the input. It then turns the camera off and refreshes suggestions.
 */
package lynx.dark.chat.fragment;

import android.view.View;

final class HideMediaRunnable implements Runnable {
    final KikChatFragment fragment;

    HideMediaRunnable(KikChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.resetMediaTray();
        KikChatFragment.hideTray(this.fragment);
        this.fragment._mediaItemArea.setVisibility(View.GONE);
        this.fragment.updateInputLayout();
        // Mirrors setCameraActive(true) in MediaModeAnimatorListener.
        KikChatFragment.setCameraActive(this.fragment, false);
        KikChatFragment.refreshSuggestions(this.fragment);
    }
}
