package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

/**
 * Glide's pool of reusable bitmaps, least recently used out first, of the given size in bytes.
 */
public class BitmapPoolFactory extends LruBitmapPool implements BitmapPool {

    public BitmapPoolFactory(int maxSize) {
        super(maxSize);
    }
}
