/*
 * On any event, shows the chat info fragment's progress dialog with the updating text, whatever
 * the sender or argument.
 */
package lynx.dark.chat.fragment;

import com.kik.events.EventListener;
import lynx.dark.R;
import lynx.dark.chat.KikApplication;

final class ShowUpdatingListener extends EventListener
{
    final KikChatInfoFragment fragment;
    
    ShowUpdatingListener(KikChatInfoFragment chatInfoFragment)
    {
        fragment = chatInfoFragment;
    }
    
    @Override
    public final void onEvent(Object sender, Object arg)
    {
        fragment.showProgressDialog(KikApplication.getStringResource(R.string.updating_), true);
    }
}
