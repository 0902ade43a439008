package lynx.dark.chat.fragment;

import lynx.dark.R;
import lynx.dark.util.ErrorMessages;

/**
 * Shows the network-unavailable dialog with the failure's description, posted to the fragment's
 * handler.
 */
final class ShowNetworkErrorRunnable implements Runnable
{
    final BlockRequestCallback owner;
    final Throwable error;
    
    ShowNetworkErrorRunnable(BlockRequestCallback blockrequestcallback, Throwable throwable)
    {
        owner = blockrequestcallback;
        error = throwable;
    }
    
    @Override
    public final void run()
    {
        owner.owner.owner.parent.fragment.showErrorDialog(KikChatInfoFragment.stringFor(R.string.title_network_unavailable), ErrorMessages.describe(error));
    }
}
