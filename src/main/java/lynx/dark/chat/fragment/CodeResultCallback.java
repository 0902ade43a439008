/*
 * Handles a scan result event: the event value is cast to a String, so any other type throws
 * ClassCastException, the fragment's listener is notified if one is set, and the text is then
 * passed to KikCodeFragment.openScannedChat.
 */
package lynx.dark.chat.fragment;

import com.kik.events.EventListener;

final class CodeResultCallback extends EventListener
{

    final KikCodeFragment fragment;

    CodeResultCallback(KikCodeFragment codeFragment)
    {
        super();
        fragment = codeFragment;
    }

    @Override
    public final void onEvent(Object sender, Object value)
    {
        String result = (String)value;
        if(fragment.listener != null)
            fragment.listener.onAction();
        KikCodeFragment.openScannedChat(fragment, result);
    }
}
