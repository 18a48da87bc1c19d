package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Glide transformation that blurs the image: it is scaled down by {@code sampling}, blurred with
 * the given radius (in pixels of the scaled image) and handed back at that reduced size.
 */
public class BlurTransform extends ImageTransformation {
    private final int radius;
    private final int sampling;

    public BlurTransform(Context context, int radius, int sampling) {
        super(context);
        this.radius = radius;
        this.sampling = sampling < 1 ? 1 : sampling;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / sampling, 1f / sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        if (radius > 0) {
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            boxBlur(pixels, width, height, radius);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        }
        return bitmap;
    }

    /** Two passes (rows, then columns) of a box blur of half-width r; three rounds approach a gaussian. */
    private static void boxBlur(int[] pixels, int w, int h, int r) {
        int[] tmp = new int[pixels.length];
        for (int round = 0; round < 3; round++) {
            blurLine(pixels, tmp, w, h, r, true);
            blurLine(tmp, pixels, w, h, r, false);
        }
    }

    private static void blurLine(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            long a = 0, red = 0, green = 0, blue = 0;
            int count = 0;
            for (int i = -r; i <= r; i++) {
                int k = Math.min(len - 1, Math.max(0, i));
                int c = src[index(line, k, w, horizontal)];
                a += (c >>> 24); red += (c >> 16) & 0xff; green += (c >> 8) & 0xff; blue += c & 0xff;
                count++;
            }
            for (int i = 0; i < len; i++) {
                dst[index(line, i, w, horizontal)] = (int) (((a / count) << 24) | ((red / count) << 16) | ((green / count) << 8) | (blue / count));
                int out = src[index(line, Math.max(0, i - r), w, horizontal)];
                int in = src[index(line, Math.min(len - 1, i + r + 1), w, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                green += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                blue += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }

    @Override
    public String getId() {
        return "BlurTransform(radius=" + radius + ", sampling=" + sampling + ")";
    }
}
