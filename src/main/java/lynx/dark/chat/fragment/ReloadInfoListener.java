/*
 * Event listener that makes the chat info fragment reload its info on every event, whatever the
 * sender or argument.
 */
package lynx.dark.chat.fragment;

import com.kik.events.EventListener;

final class ReloadInfoListener extends EventListener
{
    final KikChatInfoFragment fragment;
    
    ReloadInfoListener(KikChatInfoFragment chatInfoFragment)
    {
        fragment = chatInfoFragment;
    }
    
    @Override
    public final void onEvent(Object sender, Object arg)
    {
        fragment.reloadInfo();
    }
}
