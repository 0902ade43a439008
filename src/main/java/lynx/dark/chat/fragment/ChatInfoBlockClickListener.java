/*
 * Runs when the block confirmation's button is tapped. It records a metrics event and asks the
 * contact manager to block the shown contact by JID. It then attaches a BlockRequestCallback to
 * the returned promise.
 */
package lynx.dark.chat.fragment;

import android.content.DialogInterface;
import com.kik.events.Promise;
import com.kik.sdkutils.ViewListeners;

final class ChatInfoBlockClickListener implements DialogInterface.OnClickListener
{
    final BlockChatConfirmation owner;
    
    ChatInfoBlockClickListener(BlockChatConfirmation confirmation)
    {
        owner = confirmation;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        owner.parent.fragment.metrics.event("Chat Info Block Tapped").send();
        Promise promise = owner.parent.fragment.contactManager.blockContact(owner.parent.fragment.contact.getJid());
        // message 1 is only sent while the request is still pending
        if(!promise.isDone())
            owner.parent.fragment.handler.sendEmptyMessage(1);
        BlockRequestCallback callback = new BlockRequestCallback(this);
        // The callback is attached after the pending check, so a message 1, when sent, is queued
        // before the callback's message 2.
        promise.add(ViewListeners.attach(owner.parent.fragment.getView(), callback));
    }
}
