/*
 * Redraws a bitmap with rounded corners for Glide at the source's own size, painting the source
 * through a shader so only the rounded shape is filled.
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

/**
 * Glide transformation that redraws the bitmap with rounded corners; the radius is given in dp.
 */
public class RoundedCornersTransform2 extends BitmapTransformation {
    private final float radius;

    public RoundedCornersTransform2(Context context, int radiusDp) {
        super(context);
        // The dp radius becomes pixels once, at construction; 8 dp at density 3 gives 24-pixel
        // corners.
        this.radius = radiusDp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }
        // The result keeps the source size, not outWidth and outHeight, and a pooled bitmap of
        // that size is reused when one is free.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP tiling only matters past the bitmap edges, which the rectangle never reaches;
        // anti-aliasing smooths the curved edge.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        return getClass().getName() + radius;
    }
}
