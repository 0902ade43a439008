/*
 * Smoothly scrolls the message list to position getCount(), one past the last index. The count is
 * read when the runnable runs, not when it is posted.
 */
package lynx.dark.chat.fragment;

final class ScrollToEndRunnable implements Runnable {
    final ScrollToEndAnimatorListener parent;

    ScrollToEndRunnable(ScrollToEndAnimatorListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.fragment.messageList.smoothScrollToPosition(this.parent.fragment.messageList.getCount());
    }
}
