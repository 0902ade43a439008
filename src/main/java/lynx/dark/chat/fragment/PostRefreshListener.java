/*
 * When an event's argument equals the shown contact's JID, it posts a RefreshRunnable at the front
 * of the fragment's handler queue, so the update runs before other pending messages.
 */
package lynx.dark.chat.fragment;

import com.kik.events.EventListener;

final class PostRefreshListener extends EventListener
{
    final KikChatInfoFragment fragment;
    
    PostRefreshListener(KikChatInfoFragment chatInfoFragment)
    {
        fragment = chatInfoFragment;
    }
    
    @Override
    public final void onEvent(Object sender, Object arg)
    {
        String s = (String)arg;
        if(s != null && s.equals(fragment.contact.getJid()))
            fragment.handler.postAtFrontOfQueue(new RefreshRunnable(this));
    }
}
