/*
 * Handles the delete-message confirmation dialog. The negative button logs and dismisses; any
 * other button deletes the captured message.
 */
package lynx.dark.chat.fragment;

import android.content.DialogInterface;

import kik.core.model.ChatMessage;
import kik.core.model.content.MessageItem;

final class DeleteMessageDialogListener implements DialogInterface.OnClickListener {
    final KikChatFragment fragment;
    final ChatMessage message;
    final MessageItem myMessage;

    DeleteMessageDialogListener(KikChatFragment fragment, ChatMessage chatMessage, MessageItem messageItem) {
        this.fragment = fragment;
        this.message = chatMessage;
        this.myMessage = messageItem;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Cancel is logged and the dialog is dismissed here.
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            KikChatFragment.logMessageEvent(this.fragment, "Message Delete Cancel Tapped", this.message, this.myMessage);
            dialog.dismiss();
            return;
        }
        // Any button other than the negative one reaches the delete, the neutral button included.
        // This path makes no dismiss call.
        KikChatFragment.deleteMessage(this.fragment, this.message, this.myMessage);
    }
}
