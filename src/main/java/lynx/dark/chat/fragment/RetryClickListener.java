/*
 * Dialog button handler that starts another code load attempt on the fragment, whichever button
 * index it receives.
 */
package lynx.dark.chat.fragment;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener
{
    final KikCodeFragment fragment;
    
    RetryClickListener(KikCodeFragment codeFragment)
    {
        fragment = codeFragment;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        fragment.retryLoad();
    }
}
