/*
 * Shows a network-unavailable dialog with the block request's formatted error.
 * BlockRequestCallback posts it to the fragment's handler, and it reaches the fragment through
 * three owner links.
 */
package lynx.dark.chat.fragment;

import lynx.dark.R;
import lynx.dark.chat.KikApplication;
import lynx.dark.util.ErrorFormatter;

final class ShowNetworkErrorRunnable implements Runnable
{
    final BlockRequestCallback owner;
    final Throwable error;
    
    ShowNetworkErrorRunnable(BlockRequestCallback callback, Throwable throwable)
    {
        owner = callback;
        error = throwable;
    }
    
    @Override
    public final void run()
    {
        owner.owner.owner.parent.fragment.showMessageDialog(KikApplication.getStringResource(R.string.title_network_unavailable), ErrorFormatter.format(error));
    }
}
