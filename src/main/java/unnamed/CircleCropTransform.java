/*
 * A Glide transformation that produces a square ARGB_8888 bitmap. A shader maps the centre-cropped
 * source onto the square, and only the inscribed circle is painted.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that scales the bitmap to cover a square of the smaller output side,
 * centred, and draws it inside a circle.
 */
public class CircleCropTransform extends BitmapTransformation {

    public CircleCropTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }
        int size = Math.min(outWidth, outHeight);
        // When Glide passes no usable size, the source's shorter side is used instead.
        if (size <= 0) {
            size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        }
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // The pool may hold no bitmap of this size, so a new one is made.
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        // Taking the larger scale makes the source cover the whole square. Example: 400×300 into
        // 100 gives max(0.25, 0.333) = 0.333, so the image becomes 133×100 and is shifted left by
        // about 16.7 to centre it.
        float scale = Math.max((float) size / toTransform.getWidth(), (float) size / toTransform.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((size - toTransform.getWidth() * scale) / 2f, (size - toTransform.getHeight() * scale) / 2f);
        // CLAMP repeats edge pixels instead of tiling, though after the cover scale the circle
        // already lies within the image.
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint();
        paint.setShader(shader);
        paint.setAntiAlias(true);
        Canvas canvas = new Canvas(result);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public String getId() {
        // The id is the class name alone, since the output depends on no constructor parameter.
        return getClass().getName();
    }
}
