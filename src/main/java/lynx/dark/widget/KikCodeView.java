/*
 * Renders a KikCode as rings of dots around a coloured centre, on screen through onDraw and into a
 * bitmap through getCodeBitmap, both of which go through drawCode. Setting the code or the colour
 * index invalidates the view, so the next draw picks up the change.
 */
package lynx.dark.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.kik.scan.KikCode;

import lynx.dark.chat.theme.ChatColors;

/**
 * Draws a code: a white disc with a centre dot and the code's bits as dots on rings around it,
 * in the code's colour (an index of ChatColors).
 */
public class KikCodeView extends View {
    /**
     * Together these cap the drawn bits at 6 × 40 = 240; bits past that in longer data are not
     * drawn.
     */
    static final int RINGS = 6;
    static final int DOTS_PER_RING = 40;

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    KikCode code;
    int colour;

    public KikCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCode(KikCode code) {
        this.code = code;
        invalidate();
    }

    public KikCode getCode() {
        return code;
    }

    public float getCodeRadius() {
        // The disc fits the shorter side, so a 300 × 200 view gets a radius of 100.
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    public int getColor() {
        return colour;
    }

    public void setColour(int colour) {
        this.colour = colour;
        invalidate();
    }

    /**
     * Wraps modulo ChatColors.count(), so the last index steps back to 0.
     */
    public void nextColor() {
        setColour((colour + 1) % ChatColors.count());
    }

    /** The code as the view shows it, on a width by width square. */
    public Bitmap getCodeBitmap() {
        // Both sides use the width, and so does the radius (half of it), so the image is always a
        // square centred on the disc whatever the view's height.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getWidth(), Bitmap.Config.ARGB_8888);
        drawCode(new Canvas(bitmap), getWidth() / 2f, getWidth() / 2f, getWidth() / 2f);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawCode(canvas, getWidth() / 2f, getHeight() / 2f, getCodeRadius());
    }

    void drawCode(Canvas canvas, float x, float y, float radius) {
        if (code == null) {
            return;
        }
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, radius, paint);
        paint.setColor(ChatColors.colorOf(colour));
        canvas.drawCircle(x, y, radius * 0.2f, paint);
        byte[] data = code.getData();
        // Bits run most significant first within each byte. Bit 45 reads data[5] shifted right by
        // 2 and lands on ring 45 / 40 = 1, at 0.3 + 0.12 = 0.42 of the radius. It is position 5 of
        // 40, so 45 degrees clockwise from the top, since x uses sin and y subtracts cos.
        for (int bit = 0; bit < Math.min(data.length * 8, RINGS * DOTS_PER_RING); bit++) {
            if ((data[bit / 8] >> (7 - bit % 8) & 1) != 0) {
                float ring = radius * (0.3f + 0.12f * (bit / DOTS_PER_RING));
                double angle = 2 * Math.PI * (bit % DOTS_PER_RING) / DOTS_PER_RING;
                canvas.drawCircle(x + ring * (float) Math.sin(angle), y - ring * (float) Math.cos(angle), radius * 0.035f, paint);
            }
        }
    }
}
