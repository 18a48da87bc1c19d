/*
 * Wraps the drawable in an ImageSpan with ALIGN_BOTTOM; the drawable's own bounds set the size of
 * the image.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * The image of one emoticon inside text, sitting on the text baseline.
 */
public class DrawableSpan extends ImageSpan {
    public DrawableSpan(Drawable drawable) {
        super(drawable, ImageSpan.ALIGN_BOTTOM);
    }
}
