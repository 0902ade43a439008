package lynx.dark.chat.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Distance from the draw area's centre: in a 200x200 area, a touch at (160, 180) is 100 away,
 * counting only with a code radius above 100.
 */
final class CodeTouchListener implements View.OnTouchListener
{
    final KikCodeFragment fragment;
    
    CodeTouchListener(KikCodeFragment kikcodefragment)
    {
        fragment = kikcodefragment;
    }
    
    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        // only touches inside the code circle count, unless touches anywhere are accepted
        if(fragment._drawArea != null && (Math.sqrt(Math.pow(motionevent.getX() - fragment._drawArea.getWidth() / 2, 2D) + Math.pow(motionevent.getY() - fragment._drawArea.getHeight() / 2, 2D)) < fragment._drawArea.getCodeRadius() || fragment.acceptsAllTouches))
        {
            fragment.tapTouchListener.onTouch(view, motionevent);
            // Actions 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE.
            if(motionevent.getAction() == 0)
            {
                KikCodeFragment.movePressHotspot(fragment, motionevent);
                KikCodeFragment.pressCode(fragment);
                KikCodeFragment.performPressFeedback(fragment);
            } else
            if(motionevent.getAction() == 1 && !fragment.colorChangeDisabled)
            {
                fragment.stopIdleAnimation();
                fragment.tapCount++;
                fragment._drawArea.nextColor();
                fragment.currentColor = fragment._drawArea.getColor();
                fragment.persistColor();
            } else
            if(motionevent.getAction() == 2)
            {
                KikCodeFragment.movePressHotspot(fragment, motionevent);
            }
        }
        // Always true, so the view consumes every touch, inside the circle or not.
        return true;
    }
}
