package lynx.dark.scan.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A circle of one colour growing from a centre point: at position 0 it is empty, at 100 it
 * covers the whole bounds. With a wipe area set, the colour covers all but a clear circle.
 */
public class RadialWipeDrawable extends Drawable {
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Point centre = new Point();
    int position;
    final Path wipeArea = new Path();

    public RadialWipeDrawable(int position) {
        this.position = position;
    }

    /** Starts a wipe of the colour from the centre, at position 0. */
    public void startWipe(int colour, Point centre) {
        paint.setColor(colour);
        this.centre.set(centre.x, centre.y);
        position = 0;
        invalidateSelf();
    }

    /** Moves the wipe to the position (0 to 100), its centre shifted by the offset. */
    public void wipe(int position, Point offset) {
        this.position = position;
        // The offset adds to the current centre, so repeated calls move it step by step.
        centre.offset(offset.x, offset.y);
        invalidateSelf();
    }

    /** Clears the circle around the centre that just holds the area. */
    public void setWipeArea(Point center, Rect area) {
        wipeArea.reset();
        wipeArea.setFillType(Path.FillType.INVERSE_WINDING);
        // The radius is half the diagonal, so the circle just holds the rect. For example, 300 x
        // 400 has a diagonal of 500, giving a radius of 250. INVERSE_WINDING paints everything
        // outside that circle.
        wipeArea.addCircle(center.x, center.y, (float) Math.hypot(area.width(), area.height()) / 2, Path.Direction.CW);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Once a wipe area is set it is drawn instead of the growing circle, and position no
        // longer matters.
        if (!wipeArea.isEmpty()) {
            canvas.drawPath(wipeArea, paint);
            return;
        }
        Rect bounds = getBounds();
        // At 100 the radius reaches the farthest corner. For example, bounds 1000 x 800 with
        // centre (200, 300) give dx 800 and dy 500, a radius of about 943; position 50 gives about
        // 472.
        float dx = Math.max(centre.x - bounds.left, bounds.right - centre.x);
        float dy = Math.max(centre.y - bounds.top, bounds.bottom - centre.y);
        canvas.drawCircle(centre.x, centre.y, (float) Math.hypot(dx, dy) * position / 100f, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
