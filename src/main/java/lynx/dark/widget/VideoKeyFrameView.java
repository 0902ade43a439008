/*
 * Keeps a start, an end and a playback marker as fractions of the view's width, turns touches into
 * moves of one of them, and reports each move to the listener. A down picks what the whole gesture
 * drives, and moves keep driving it until an up or cancel. onDraw paints the track, the kept
 * range, both handles and the marker from these fractions.
 */
package lynx.dark.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The trim bar of a clip: a start and an end handle and the playback marker, each a fraction of
 * the clip. Dragging a handle moves it; a touch elsewhere seeks.
 */
public class VideoKeyFrameView extends View {
    public interface OnHandleMovedListener {
        /** which: 1 the start handle, 2 the end handle, 3 a seek. */
        void onHandleMoved(float fraction, int which);
    }

    /**
     * The smallest fraction kept between the handles; dragging one never brings it closer than
     * this to the other.
     */
    private static final float MIN_GAP = 0.05f;
    private final Paint paint = new Paint();
    private final float handleWidth;
    private float startPosition;
    private float endPosition = 1f;
    private float progress;
    private int dragging;
    private OnHandleMovedListener listener;

    public VideoKeyFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handleWidth = 12 * getResources().getDisplayMetrics().density;
    }

    public void setOnHandleMovedListener(OnHandleMovedListener listener) {
        this.listener = listener;
    }

    public float getStartPosition() {
        return startPosition;
    }

    public float getEndPosition() {
        return endPosition;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clamped to 0..1, so a finger past either edge pins at the bar's ends.
        float fraction = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float toStart = Math.abs(fraction - startPosition) * getWidth();
                float toEnd = Math.abs(fraction - endPosition) * getWidth();
                // With a width of 1000 px and density 2, handleWidth is 24 px. A touch at 0.25
                // with handles at 0.2 and 0.8 is 50 px from the nearer one, more than 48, so it
                // seeks (3). A touch at 0.22 grabs the start (1). Equal distances go to the start
                // handle.
                dragging = Math.min(toStart, toEnd) > 2 * handleWidth ? 3 : toStart <= toEnd ? 1 : 2;
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            // Up, cancel and any other action end the gesture without moving anything or calling
            // the listener.
            default:
                dragging = 0;
                return true;
        }
        if (dragging == 1) {
            fraction = startPosition = Math.min(fraction, endPosition - MIN_GAP);
        } else if (dragging == 2) {
            fraction = endPosition = Math.max(fraction, startPosition + MIN_GAP);
        } else {
            // A seek is kept inside the range between the handles.
            fraction = Math.max(startPosition, Math.min(endPosition, fraction));
        }
        // The marker follows a dragged handle too, so it always sits on the last moved position.
        progress = fraction;
        invalidate();
        if (listener != null) {
            listener.onHandleMoved(fraction, dragging);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(0, 0, width, height, paint);
        paint.setColor(Color.GRAY);
        canvas.drawRect(startPosition * width, 0, endPosition * width, height, paint);
        paint.setColor(Color.YELLOW);
        canvas.drawRect(startPosition * width, 0, startPosition * width + handleWidth, height, paint);
        canvas.drawRect(endPosition * width - handleWidth, 0, endPosition * width, height, paint);
        paint.setColor(Color.WHITE);
        canvas.drawRect(progress * width - 2, 0, progress * width + 2, height, paint);
    }
}
