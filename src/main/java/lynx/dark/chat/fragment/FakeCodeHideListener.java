package lynx.dark.chat.fragment;

import android.animation.Animator;
import com.kik.utils.SimpleAnimatorListener;
import lynx.dark.util.ViewUtils;

final class FakeCodeHideListener extends SimpleAnimatorListener
{
    final AnimateOutRunnable owner;
    
    FakeCodeHideListener(AnimateOutRunnable runnable)
    {
        owner = runnable;
    }
    
    @Override
    public final void onAnimationEnd(Animator animator)
    {
        // Hides the fake code only once the draw area has finished animating out, not at its
        // start, and only when a code is shown: after a failed retry the fake code stays.
        if (!ViewUtils.isHidden(owner.fragment._drawArea))
            ViewUtils.hide(owner.fragment._fakeCode);
    }
}
