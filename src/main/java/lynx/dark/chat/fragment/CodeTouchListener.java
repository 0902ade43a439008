/*
 * Filters touches on the code's draw area and counts a touch only inside the code circle, or
 * anywhere when the fragment accepts all touches. A counted touch goes to the tap listener first.
 * A press then moves the hotspot and shows press feedback, and a move tracks the hotspot. A
 * release, unless colour changes are disabled, stops the idle animation, counts the tap, and
 * advances and stores the colour.
 */
package lynx.dark.chat.fragment;

import android.view.MotionEvent;
import android.view.View;

final class CodeTouchListener implements View.OnTouchListener
{
    final KikCodeFragment fragment;
    
    CodeTouchListener(KikCodeFragment codeFragment)
    {
        fragment = codeFragment;
    }
    
    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        // only touches inside the code circle count, unless touches anywhere are accepted
        if(fragment._drawArea != null && (Math.sqrt(Math.pow(event.getX() - fragment._drawArea.getWidth() / 2, 2D) + Math.pow(event.getY() - fragment._drawArea.getHeight() / 2, 2D)) < fragment._drawArea.getCodeRadius() || fragment.acceptsAllTouches))
        {
            fragment.tapTouchListener.onTouch(view, event);
            if(event.getAction() == MotionEvent.ACTION_DOWN)
            {
                KikCodeFragment.movePressHotspot(fragment, event);
                KikCodeFragment.pressCode(fragment);
                KikCodeFragment.performPressFeedback(fragment);
            } else
            if(event.getAction() == MotionEvent.ACTION_UP && !fragment.colorChangeDisabled)
            {
                fragment.stopIdleAnimation();
                fragment.tapCount++;
                fragment._drawArea.nextColor();
                fragment.currentColor = fragment._drawArea.getColor();
                fragment.persistColor();
            } else
            if(event.getAction() == MotionEvent.ACTION_MOVE)
            {
                KikCodeFragment.movePressHotspot(fragment, event);
            }
        }
        // Returning true for every touch, counted or not, keeps the view receiving the rest of
        // each gesture.
        return true;
    }
}
