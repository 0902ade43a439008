/*
 * Handles the close button of the input area and does nothing during a transition. It dismisses
 * popups and clears the media selection, then picks one of three closing paths based on tray mode
 * and keyboard state.
 */
package lynx.dark.chat.fragment;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final KikChatFragment fragment;

    CloseClickListener(KikChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (!this.fragment.isTransitioning()) {
            this.fragment.dismissPopups();
            this.fragment.clearMediaSelection();
            // Mode 0 hides the keyboard and returns to simple input. Any other mode closes the
            // tray and keyboard together, unless the keyboard was showing in portrait; in that
            // case only closeMediaTray runs.
            if (this.fragment.mediaTrayMode == 0) {
                this.fragment.hideKeyboard(this.fragment.messageInput);
                KikChatFragment.setInputMode(this.fragment, KikChatFragment.InputMode.Simple, true);
                this.fragment.refreshInputState();
            } else if (!this.fragment.keyboardWasShowing || this.fragment.isLandscape()) {
                KikChatFragment.logMediaTrayAction(this.fragment, "Close");
                KikChatFragment.closeTrayAndKeyboard(this.fragment, this.fragment.messageInput);
            } else {
                KikChatFragment.logMediaTrayAction(this.fragment, "Close");
                this.fragment.closeMediaTray();
                this.fragment.refreshInputState();
            }
        }
    }
}
