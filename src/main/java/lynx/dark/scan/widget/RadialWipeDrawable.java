package lynx.dark.scan.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** One colour with a clear circle (the wipe) around a point. */
public class RadialWipeDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public RadialWipeDrawable(int color) {
        paint.setColor(color);
        path.setFillType(Path.FillType.INVERSE_WINDING);
    }

    /** Clears the circle around the centre that just holds the area. */
    public void setWipeArea(Point center, Rect area) {
        path.reset();
        path.addCircle(center.x, center.y, (float) Math.hypot(area.width(), area.height()) / 2, Path.Direction.CW);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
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
