/*
 * Re-renders the chat info views for the current contact, and skips the update while either the
 * content view or the header view is null.
 */
package lynx.dark.chat.fragment;

final class RefreshRunnable implements Runnable
{
    final PostRefreshListener owner;
    
    RefreshRunnable(PostRefreshListener listener)
    {
        owner = listener;
    }
    
    @Override
    public final void run()
    {
        if(owner.fragment.contentView != null && owner.fragment.headerView != null)
            KikChatInfoFragment.updateViews(owner.fragment, owner.fragment.contact);
    }
}
