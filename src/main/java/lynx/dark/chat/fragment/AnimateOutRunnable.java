/*
 * Fades out the code fragment's draw area and its tell-a-friend image over 300 ms with no start
 * delay; only the draw area's animation gets an end listener.
 */
package lynx.dark.chat.fragment;

import lynx.dark.util.ViewAnimations;

final class AnimateOutRunnable implements Runnable
{
    final KikCodeFragment fragment;
    
    AnimateOutRunnable(KikCodeFragment codeFragment)
    {
        fragment = codeFragment;
    }
    
    @Override
    public final void run()
    {
        ViewAnimations.animateOut(fragment._drawArea, 300, 0L, new FakeCodeHideListener(this));
        ViewAnimations.animateOut(fragment._tellAFriendImage, 300, 0L, null);
    }
}
