/*
 * Glide bitmap transformation that redraws an image with rounded corners, using a radius of 10 by
 * default or the value given to the constructor. transform ignores the requested output size and
 * draws at the source bitmap's own width and height. It reuses a pooled ARGB_8888 bitmap when the
 * pool has one of that size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornersTransform3 extends BitmapTransformation {
    private float radius = 10.0F;

    public RoundedCornersTransform3(Context context) {
        super(context);
    }

    public RoundedCornersTransform3(Context context, float radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundBitmap(pool, toTransform);
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
        if(bitmap == null) {
            // A null input yields a null result rather than an exception.
            return null;
        } else {
            // The pool may return null when it has no matching bitmap, in which case a new one of
            // the same size is created.
            Bitmap mSrc = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            if(mSrc == null) {
                mSrc = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(mSrc);
            Paint paint = new Paint();
            // CLAMP shading with no matrix maps source pixels one to one onto the canvas, so the
            // rounded rectangle below paints the image clipped to the rounded shape, and the
            // corner areas outside it receive no paint.
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);
            RectF rect = new RectF(0.0F, 0.0F, (float)bitmap.getWidth(), (float)bitmap.getHeight());
            // The same radius is used on both axes, so a radius of 10 gives circular 10 px
            // corners.
            canvas.drawRoundRect(rect, this.radius, this.radius, paint);
            return mSrc;
        }
    }

    @Override
    public String getId() {
        return this.getClass().getName();
    }
}
