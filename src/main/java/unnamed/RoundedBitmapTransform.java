/*
 * Turns a photo into a small blurred bitmap for Glide: transform shrinks it by the sampling factor
 * onto a pooled or new bitmap, then boxBlur runs pass once across rows and once down columns. The
 * result keeps the shrunk size, not the requested out size, and the id feeds Glide's cache key, so
 * each radius and sampling pair is cached apart.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that blurs a photo for the call screens' backgrounds: the image is first
 * scaled down by sampling, then box-blurred with the given radius (both in pixels of the scaled
 * image), so (6, 3) gives a soft and (8, 3) a stronger blur.
 */
public class RoundedBitmapTransform extends BitmapTransformation {
    private final int radius;
    private final int sampling;

    public RoundedBitmapTransform(Context context, int radius, int sampling) {
        super(context);
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division shrinks each side, keeping at least one pixel; a 1080 by 1920 image
        // with sampling 8 becomes 135 by 240. A sampling of zero makes the division throw.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling makes drawing the full image at 0,0 fill the small
        // bitmap; the filter flag smooths the downscale.
        canvas.scale(1f / sampling, 1f / sampling);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        boxBlur(pixels, width, height, radius);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** One horizontal and one vertical running-average pass over the ARGB pixels. */
    private static void boxBlur(int[] pixels, int w, int h, int r) {
        if (r < 1) {
            return;
        }
        // The horizontal pass writes into tmp and the vertical pass reads it back into pixels, so
        // no pass reads values it has already changed.
        int[] tmp = new int[pixels.length];
        pass(pixels, tmp, w, h, r, true);
        pass(tmp, pixels, w, h, r, false);
    }

    private static void pass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clamped at the edges, so n counts only real neighbours; with r 3
                // the first pixel averages 4 values and a middle one 7.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int idx = horizontal ? line * w + i : i * w + line;
                // Each channel is an integer mean, rounded down, packed back in ARGB order.
                out[idx] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public String getId() {
        return "RoundedBitmapTransform(radius=" + radius + ", sampling=" + sampling + ")";
    }
}
