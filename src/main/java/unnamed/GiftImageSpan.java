/*
 * Draws the span's drawable at the span's x and centres it vertically between the line's top and
 * bottom, rather than sitting it on the baseline as ImageSpan does by default.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Puts a gift picture inside a chat line, centred on the text line's height.
 */
public class GiftImageSpan extends ImageSpan {

    public GiftImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        // save/restore keeps the translation from moving whatever the layout draws after this
        // span.
        canvas.save();
        // For example, with top 0, bottom 40 and a 24-pixel-high drawable, the offset is 0 + (40 -
        // 24) / 2 = 8.
        int transY = top + ((bottom - top) - d.getBounds().height()) / 2;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
