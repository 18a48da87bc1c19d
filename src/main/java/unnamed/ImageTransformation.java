package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide's BitmapTransformation under the name the app uses. Subclasses override
 * transform(BitmapPool, Bitmap, int, int) with the app's BitmapPool; Glide's pool is handed to them
 * through that type.
 */
public abstract class ImageTransformation extends BitmapTransformation {

    public ImageTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(final com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        BitmapPool appPool = pool instanceof BitmapPool ? (BitmapPool) pool : new BitmapPool() {
            @Override
            public int getMaxSize() {
                return pool.getMaxSize();
            }

            @Override
            public void setSizeMultiplier(float sizeMultiplier) {
                pool.setSizeMultiplier(sizeMultiplier);
            }

            @Override
            public boolean put(Bitmap bitmap) {
                return pool.put(bitmap);
            }

            @Override
            public Bitmap get(int width, int height, Bitmap.Config config) {
                return pool.get(width, height, config);
            }

            @Override
            public Bitmap getDirty(int width, int height, Bitmap.Config config) {
                return pool.getDirty(width, height, config);
            }

            @Override
            public void clearMemory() {
                pool.clearMemory();
            }

            @Override
            public void trimMemory(int level) {
                pool.trimMemory(level);
            }
        };
        return transform(appPool, toTransform, outWidth, outHeight);
    }

    protected abstract Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);
}
