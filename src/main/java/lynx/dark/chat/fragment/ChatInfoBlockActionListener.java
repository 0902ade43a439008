package lynx.dark.chat.fragment;

import android.view.View;

/**
 * The block action of the chat info screen: asks first (BlockChatConfirmation).
 */
final class ChatInfoBlockActionListener implements View.OnClickListener {
    final KikChatInfoFragment fragment;

    ChatInfoBlockActionListener(KikChatInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Each click builds a new confirmation. Blocking happens only from its positive button.
        new BlockChatConfirmation(this).show();
    }
}
