/*
 * One-shot touch handler on the placeholder code view that starts the code's exit animation and
 * then runs the optional callback.
 */
package lynx.dark.chat.fragment;

import android.view.MotionEvent;
import android.view.View;

final class FakeCodeTouchListener
        implements View.OnTouchListener
{

    final KikCodeFragment fragment;
    final KikCodeFragment.CodeCallback callback;

    FakeCodeTouchListener(KikCodeFragment codeFragment, KikCodeFragment.CodeCallback codeCallback)
    {
        super();
        fragment = codeFragment;
        callback = codeCallback;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e)
    {
        // The listener removes itself before anything else, so later touches on _fakeCode do not
        // restart the animation or repeat the callback.
        fragment._fakeCode.setOnTouchListener(null);
        KikCodeFragment.animateCodeOut(fragment);
        if(callback != null)
            callback.onAction();
        // Returning false leaves the touch unconsumed, so the view's own touch handling still
        // receives the event.
        return false;
    }
}
