/*
 * Jumps to the newest messages when the new-messages button is tapped. It hides the button,
 * scrolls to the bottom, marks unread messages read, then logs the pending count and resets it.
 */
package lynx.dark.chat.fragment;

import android.view.View;

final class NewMessagesClickListener implements View.OnClickListener {
    final KikChatFragment fragment;

    NewMessagesClickListener(KikChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        KikChatFragment.hideNewMessagesButton(this.fragment);
        this.fragment.scrollToBottom(true);
        // ChatScrollListener clears this flag again on its next position change.
        this.fragment.jumpedToNewMessages = true;
        if (this.fragment.hasUnreadMessages()) {
            this.fragment.markMessagesRead();
        }
        // newMessageCount is logged before resetNewMessageCount runs.
        this.fragment.metrics.event("New Messages Tapped").put("New Messages", this.fragment.newMessageCount).send();
        KikChatFragment.resetNewMessageCount(this.fragment);
    }
}
