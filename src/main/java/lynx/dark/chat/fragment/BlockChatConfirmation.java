/*
 * Holds the block action listener and, through it, the chat info fragment. show opens a dialog
 * titled with the contact's display name; both buttons get a listener built with this object.
 */
package lynx.dark.chat.fragment;

import lynx.dark.R;

/**
 * Asks whether to block the chat's contact: block goes on (ChatInfoBlockClickListener), cancel
 * only closes the dialog (DismissDialogClickListener).
 */
final class BlockChatConfirmation {
    final ChatInfoBlockActionListener parent;

    BlockChatConfirmation(ChatInfoBlockActionListener parent) {
        this.parent = parent;
    }

    void show() {
        // The fragment provides the resources, the strings, the contact and the dialog display.
        KikChatInfoFragment fragment = parent.fragment;
        fragment.showDialog(new KikDialogFragment.Builder(fragment.getResources())
                .setTitle(fragment.getString(R.string.chatinfo_block_title, fragment.contact.getDisplayName()))
                .setMessage(fragment.getString(R.string.chatinfo_block_message))
                .setPositiveButton(R.string.chatinfo_block, new ChatInfoBlockClickListener(this))
                .setNegativeButton(android.R.string.cancel, new DismissDialogClickListener(this))
                .build());
    }
}
