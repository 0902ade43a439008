/*
 * On click, logs a "Message" media-tray action and then shows the keyboard for the message input.
 */
package lynx.dark.chat.fragment;

import android.view.View;

final class MessageClickListener implements View.OnClickListener {
    final KikChatFragment fragment;

    MessageClickListener(KikChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        KikChatFragment.logMediaTrayAction(this.fragment, "Message");
        this.fragment.showKeyboard(this.fragment.messageInput);
    }
}
