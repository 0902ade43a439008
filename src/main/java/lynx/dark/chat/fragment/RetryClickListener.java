package lynx.dark.chat.fragment;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener
{
    final KikCodeFragment fragment;
    
    RetryClickListener(KikCodeFragment kikcodefragment)
    {
        fragment = kikcodefragment;
    }
    
    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // Dialog retry button: reloads the code, whichever button index is passed.
        fragment.retryLoad();
    }
}
