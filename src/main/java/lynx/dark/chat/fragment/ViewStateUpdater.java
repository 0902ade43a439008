/*
 * Puts the fragment into its error state. The placeholder code is shown, the spinner and draw area
 * are hidden, and the code info and scan text are swapped for the error holder and retry image.
 * ShowCodeInfoRunnable reverses the animated part.
 */
package lynx.dark.chat.fragment;

import android.view.View;

import lynx.dark.util.LayoutUtils;
import lynx.dark.util.ViewUtils;

final class ViewStateUpdater
        implements Runnable
{

    final KikCodeFragment fragment;

    ViewStateUpdater(KikCodeFragment codeFragment)
    {
        super();
        fragment = codeFragment;
    }

    @Override
    public final void run()
    {
        ViewUtils.show(new View[] {
                fragment._fakeCode
        });
        ViewUtils.hide(fragment._spinner, fragment._drawArea);
        LayoutUtils.animateOut(new View[] {
                fragment._codeInfo, fragment._scanText
        });
        LayoutUtils.animateIn(new View[] {
                fragment._errorHolder, fragment._retryImage
        });
    }
}
