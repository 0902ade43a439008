/*
 * Starts a radial wipe of the chat background colour on the wipe container. The wipe is centred on
 * the draw area, and the container is shown afterwards.
 */
package lynx.dark.chat.fragment;

import android.graphics.Point;
import android.view.View;

import lynx.dark.R;
import lynx.dark.chat.KikApplication;
import lynx.dark.scan.widget.RadialWipeDrawable;
import lynx.dark.util.ViewUtils;

final class RevealBackgroundRunnable
        implements Runnable
{

    final KikCodeFragment fragment;

    RevealBackgroundRunnable(KikCodeFragment codeFragment)
    {
        super();
        fragment = codeFragment;
    }

    @Override
    public final void run()
    {
        // When either view is null the runnable does nothing, so posting it after the views are
        // cleared does no harm.
        if(fragment._drawArea != null && fragment._wipeContainer != null)
        {
            RadialWipeDrawable wipeDrawable = new RadialWipeDrawable(0);
            int location[] = new int[2];
            fragment._drawArea.getLocationInWindow(location);
            // The centre is in window coordinates: a draw area at (100, 200) that is 300 wide and
            // 400 high gives the point (250, 400).
            int i = location[0] + fragment._drawArea.getWidth() / 2;
            int j = location[1] + fragment._drawArea.getHeight() / 2;
            int backgroundColor = KikApplication.getColorValue(R.color.chat_background_color);
            Point point = new Point(i, j);
            wipeDrawable.startWipe(backgroundColor, point);
            // The drawable is installed before the container is made visible, so the wipe is in
            // place when the container first appears.
            fragment._wipeContainer.setBackgroundDrawable(wipeDrawable);
            ViewUtils.show(new View[] {
                    fragment._wipeContainer
            });
        }
    }
}
