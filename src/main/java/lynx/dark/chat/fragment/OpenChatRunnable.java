/*
 * Opens a chat for a query string, with the open animation turned off, and is meant to be posted
 * and run later.
 */
package lynx.dark.chat.fragment;

import android.content.Context;

import lynx.dark.chat.activity.ActivityLauncher;

final class OpenChatRunnable
        implements Runnable
{

    final String query;
    final KikCodeFragment fragment;

    OpenChatRunnable(KikCodeFragment codeFragment, String chatQuery)
    {
        super();
        fragment = codeFragment;
        query = chatQuery;
    }

    @Override
    public final void run()
    {
        KikChatFragment.ChatFragmentBuilder builder = (new KikChatFragment.ChatFragmentBuilder()).setQuery(query).setAnimated(false);
        // The launch context comes from _drawArea, so that view must still be set when this runs;
        // otherwise the call throws NullPointerException.
        Context context = fragment._drawArea.getContext();
        ActivityLauncher.from(builder, context).start();
    }
}
