/*
 * Forwards item add and remove notifications to the fragment's message adapter, lowering each
 * position by one.
 */
package lynx.dark.chat.fragment;

final class ChatItemPositionListener implements lynx.dark.chat.ItemPositionListener {
    final KikChatFragment fragment;

    ChatItemPositionListener(KikChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemAdded(int position) {
        // Position 3 here reaches the adapter as item 2.
        this.fragment.messageAdapter.notifyItemAdded(position - 1);
    }

    @Override
    public final void onItemRemoved(int position) {
        this.fragment.messageAdapter.notifyItemRemoved(position - 1);
    }
}
