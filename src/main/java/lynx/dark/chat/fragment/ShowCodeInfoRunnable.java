/*
 * Runs on the handler after ScheduleErrorHide's delay. It animates the error holder out and the
 * code info and scan text in, and reaches the fragment through its parent.
 */
package lynx.dark.chat.fragment;

import android.view.View;

import lynx.dark.util.LayoutUtils;

final class ShowCodeInfoRunnable
        implements Runnable
{

    final ScheduleErrorHide parent;

    ShowCodeInfoRunnable(ScheduleErrorHide owner)
    {
        super();
        parent = owner;
    }

    @Override
    public final void run()
    {
        LayoutUtils.animateOut(new View[] {
                parent.fragment._errorHolder
        });
        LayoutUtils.animateIn(new View[] {
                parent.fragment._codeInfo, parent.fragment._scanText
        });
    }
}
