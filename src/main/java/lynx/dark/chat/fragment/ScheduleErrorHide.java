/*
 * Leaves the error state: it hides the retry image and, if the code info is hidden, swaps the
 * error holder for the code info 300 ms later.
 */
package lynx.dark.chat.fragment;

import lynx.dark.util.ViewUtils;

final class ScheduleErrorHide
        implements Runnable
{

    final KikCodeFragment fragment;

    ScheduleErrorHide(KikCodeFragment codeFragment)
    {
        super();
        fragment = codeFragment;
    }

    @Override
    public final void run()
    {
        ViewUtils.hide(fragment._retryImage);
        if(ViewUtils.isHidden(fragment._codeInfo))
        {
            short delayMs = 300;
            // It passes itself, so ShowCodeInfoRunnable reaches the fragment through its parent
            // field.
            fragment.handler.postDelayed(new ShowCodeInfoRunnable(this), delayMs);
        }
    }
}
