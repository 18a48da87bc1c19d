/*
 * A Glide transformation that multiplies red, green and blue by 1 + amount, keeping alpha and the
 * source's size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that changes the brightness of the bitmap: a negative amount darkens it
 * (-0.2 leaves 80% of each colour), a positive one brightens it.
 */
public class ColorFilterTransform extends BitmapTransformation {
    private final float amount;

    public ColorFilterTransform(Context context, float amount) {
        super(context);
        this.amount = amount;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }
        // The output matches the source's size, and the requested output size is ignored. A pooled
        // bitmap is used when available, otherwise a new one is made.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }
        // Example: amount -0.2 gives 0.8 and amount 0.5 gives 1.5. Channel values pushed above 255
        // are clamped by the colour filter.
        float scale = 1f + amount;
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(scale, scale, scale, 1f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(toTransform, 0, 0, paint);
        return result;
    }

    @Override
    public String getId() {
        // The amount is part of the cache id, so bitmaps filtered with different amounts are
        // cached separately.
        return getClass().getName() + amount;
    }
}
