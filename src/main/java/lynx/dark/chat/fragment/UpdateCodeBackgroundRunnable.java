/*
 * Wipes the code container's background to the stored position, starting from point (0, 0), when
 * that background is a RadialWipeDrawable. It does nothing when the container is null or has
 * another background.
 */
package lynx.dark.chat.fragment;

import android.graphics.Point;
import lynx.dark.scan.widget.RadialWipeDrawable;

final class UpdateCodeBackgroundRunnable implements Runnable
{
    final KikCodeFragment fragment;
    final int position;
    
    UpdateCodeBackgroundRunnable(KikCodeFragment codeFragment, int i)
    {
        fragment = codeFragment;
        position = i;
    }
    
    @Override
    public final void run()
    {
        if(fragment.codeContainer != null && fragment.codeContainer.getBackground() instanceof RadialWipeDrawable)
            ((RadialWipeDrawable)fragment.codeContainer.getBackground()).wipe(position, new Point(0, 0));
    }
}
