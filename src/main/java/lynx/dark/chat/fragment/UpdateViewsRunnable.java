/*
 * Brings the chat info screen up to date for its contact, and does nothing until the contact,
 * content view and header view are all non-null. A deleted group closes the info screen. Any other
 * contact updates the header, then the members, then the actions.
 */
package lynx.dark.chat.fragment;

import kik.core.model.Group;

final class UpdateViewsRunnable implements Runnable
{
    final KikChatInfoFragment fragment;
    
    UpdateViewsRunnable(KikChatInfoFragment chatInfoFragment)
    {
        fragment = chatInfoFragment;
    }
    
    @Override
    public final void run()
    {
        if(fragment.contact != null && fragment.contentView != null && fragment.headerView != null)
        {
            if(fragment.contact.isGroup() && ((Group)fragment.contact).isDeleted())
            {
                fragment.closeInfo();
                return;
            } else
            {
                fragment.updateHeader();
                fragment.updateMembers();
                fragment.updateActions();
                return;
            }
        } else
        {
            return;
        }
    }
}
