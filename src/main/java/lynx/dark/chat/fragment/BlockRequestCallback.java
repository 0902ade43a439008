/*
 * Handles the result of a block-contact request for the chat info screen, reaching the fragment
 * through the click listener's chain of owners. Either way it first sends handler message 2.
 * Success then refreshes the fragment, and failure posts a network-error dialog.
 */
package lynx.dark.chat.fragment;

import com.kik.events.PromiseListener;

final class BlockRequestCallback extends PromiseListener
{
    final ChatInfoBlockClickListener owner;
    
    BlockRequestCallback(ChatInfoBlockClickListener listener)
    {
        owner = listener;
    }
    
    @Override
    public final void succeeded(Object result)
    {
        owner.owner.parent.fragment.handler.sendEmptyMessage(2);
        owner.owner.parent.fragment.refresh();
    }
    
    @Override
    public final void failed(Throwable throwable)
    {
        owner.owner.parent.fragment.handler.sendEmptyMessage(2);
        owner.owner.parent.fragment.handler.post(new ShowNetworkErrorRunnable(this, throwable));
    }
}
