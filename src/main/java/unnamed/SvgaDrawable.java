// Stand-in (renderer): the drawable that plays an SVGA animation in the animation library, under
// the app's name. With no frame renderer it draws nothing; SVGAImageView runs and ends it.
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Holds the SvgaVideoItem it was made with; draw, setAlpha and setColorFilter do nothing, so it
 * paints no pixels.
 */
public class SvgaDrawable extends Drawable {
    private final SvgaVideoItem item;

    public SvgaDrawable(SvgaVideoItem item) {
        this.item = item;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    /**
     * PixelFormat.TRANSPARENT matches a drawable that paints nothing, so whatever lies beneath
     * shows through.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
