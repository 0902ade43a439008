/*
 * Refreshes the chat info fragment when a contact-change event names its contact's JID or, for a
 * group, one of the member JIDs. A non-group contact is refreshed only when it has a non-empty
 * display name.
 */
package lynx.dark.chat.fragment;

import com.kik.events.EventListener;
import kik.core.model.Group;
import lynx.dark.util.StringUtils;

final class ContactChangeListener extends EventListener
{
    final KikChatInfoFragment fragment;
    
    ContactChangeListener(KikChatInfoFragment chatInfoFragment)
    {
        fragment = chatInfoFragment;
    }
    
    @Override
    public final void onEvent(Object sender, Object arg)
    {
        String s = (String)arg;
        // refresh when the contact itself or one of the group's members changed
        if((s != null && fragment.contact.getJid().equals(s) || fragment.contact.isGroup() && ((Group)fragment.contact).getMemberJids().contains(s)) && (fragment.contact.isGroup() || !StringUtils.isNullOrEmpty(fragment.contact.getDisplayName())))
            fragment.refresh();
    }
}
