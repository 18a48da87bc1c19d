/*
 * Centre-crops bitmaps for Glide. transform scales the source by the larger of the width and
 * height ratios so that it covers the target, centres it, and draws it into a target-sized
 * ARGB_8888 bitmap taken from Glide's pool or newly created. getId supplies Glide's cache key.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that scales the bitmap to cover the target size and cuts off what sticks
 * out on either side, keeping the centre (centre crop).
 */
public class ContextCropTransformation extends BitmapTransformation {

    public ContextCropTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // A null source yields null.
        if (toTransform == null) {
            return null;
        }
        // A source that already has the target size is returned as is, without drawing a copy.
        if (toTransform.getWidth() == outWidth && toTransform.getHeight() == outHeight) {
            return toTransform;
        }
        Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        }
        // Taking the larger ratio guarantees coverage: 200x100 into 100x100 gives max(0.5, 1) = 1,
        // so the width overflows and the x shift of (100 - 200) / 2 = -50 cuts 50 px off each
        // side.
        float scale = Math.max((float) outWidth / toTransform.getWidth(), (float) outHeight / toTransform.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((outWidth - toTransform.getWidth() * scale) / 2f, (outHeight - toTransform.getHeight() * scale) / 2f);
        new Canvas(result).drawBitmap(toTransform, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        return result;
    }

    @Override
    public String getId() {
        // The class name is the key, so every instance shares one cache id; the transform takes no
        // parameters that could vary it.
        return getClass().getName();
    }
}
