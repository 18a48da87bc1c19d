package unnamed;

import com.bumptech.glide.load.engine.cache.LruResourceCache;

/**
 * Glide's in-memory cache of decoded images, least recently used out first, of the given size in
 * bytes.
 */
public class LruMemoryCache extends LruResourceCache {

    public LruMemoryCache(int size) {
        super(size);
    }
}
