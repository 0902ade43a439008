/*
 * Reacts to message list scrolling. A scroll-state change marks unread messages read. Each
 * onScroll compares the first visible item, that item's top pixel and the visible bottom against
 * values saved on the fragment. It updates the new-messages and last-read buttons only when one of
 * these moved. The values are written back at the end of each handled scroll, so the next call
 * compares against them.
 */
package lynx.dark.chat.fragment;

import android.widget.AbsListView;

final class ChatScrollListener implements AbsListView.OnScrollListener {
    final KikChatFragment fragment;

    ChatScrollListener(KikChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (this.fragment.hasUnreadMessages()) {
            this.fragment.markMessagesRead();
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int l) {
        int newVisibleBottom;
        // Events are ignored when there is no conversation, while events are suppressed, or while
        // the fragment closes. The saved positions then stay as they were.
        if (this.fragment.currentConversation != null && !this.fragment.suppressScrollEvents && !this.fragment.isClosing()) {
            newVisibleBottom = firstVisibleItem + visibleItemCount;
            int top;
            // When the list has no child views, the top is recorded as -1.
            if (view.getChildAt(0) == null) {
                top = -1;
            } else {
                top = view.getChildAt(0).getTop();
            }
            if (newVisibleBottom != this.fragment.lastVisibleBottom || top != this.fragment.lastFirstItemTop) {
                this.fragment.jumpedToNewMessages = false;
                if (this.fragment.isScrolledToBottom()) {
                    KikChatFragment.markReadAtBottom(this.fragment);
                    KikChatFragment.hideNewMessagesButton(this.fragment);
                } else {
                    KikChatFragment.showNewMessagesButton(this.fragment);
                }
                // Content moving down counts as a scroll toward earlier items: the same first item
                // with a larger top, or a smaller first item. That case may show the last-read
                // button, and the opposite direction hides it. Example: item 10 moving from top
                // -20 to top -5 counts as moving toward earlier items.
                if ((firstVisibleItem == this.fragment.lastFirstVisibleItem && top > this.fragment.lastFirstItemTop) || firstVisibleItem < this.fragment.lastFirstVisibleItem) {
                    KikChatFragment.updateLastReadVisible(this.fragment);
                    if (this.fragment.shouldShowScrollToLastRead()) {
                        KikChatFragment.showScrollToLastRead(this.fragment);
                    }
                } else if (((firstVisibleItem == this.fragment.lastFirstVisibleItem && top < this.fragment.lastFirstItemTop) || firstVisibleItem > this.fragment.lastFirstVisibleItem) && this.fragment.isScrollToLastReadShown()) {
                    this.fragment.hideScrollToLastRead();
                }
                // The delegate listener is called only when the first item or the visible bottom
                // changed, not for pixel-only moves within the same items.
                if (!(firstVisibleItem == this.fragment.lastFirstVisibleItem && newVisibleBottom == this.fragment.lastVisibleBottom)) {
                    this.fragment.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, l);
                }
                KikChatFragment.updateLastReadVisible(this.fragment);
                KikChatFragment.updateNewMessageCount(this.fragment, newVisibleBottom);
                this.fragment.lastFirstVisibleItem = firstVisibleItem;
                this.fragment.lastFirstItemTop = top;
                this.fragment.lastVisibleBottom = newVisibleBottom;
            }
        }
    }
}
