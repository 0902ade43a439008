/*
 * Scrolls to the last-read message when the unread button is tapped. It then hides that button and
 * clears the unread marker whether or not a scroll happened.
 */
package lynx.dark.chat.fragment;

import android.view.View;

import kik.core.model.ChatMessage;

final class UnreadMessagesClickListener implements View.OnClickListener {
    final KikChatFragment fragment;

    UnreadMessagesClickListener(KikChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.metrics.event("Unread Messages Tapped").send();
        ChatMessage lastRead = this.fragment.getLastReadMessage();
        if (lastRead != null) {
            // The adapter position is shifted by the header count: adapter position 4 with 1
            // header is list row 5. A negative target scrolls to the top, and a target at or past
            // getCount() does not scroll.
            int scrollTo = this.fragment.messageAdapter.getPosition(lastRead) + this.fragment.messageList.getHeaderViewsCount();
            if (scrollTo >= 0 && scrollTo < this.fragment.messageList.getCount()) {
                this.fragment.messageList.smoothScrollToPosition(scrollTo);
            } else if (scrollTo < 0) {
                this.fragment.messageList.smoothScrollToPosition(0);
            }
        }
        this.fragment.hideScrollToLastRead();
        this.fragment.clearUnreadMarker();
    }
}
