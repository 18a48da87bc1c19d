/*
 * Thin forwarder: each setter passes its value straight on to the wrapped GlideBuilder and returns
 * this, so calls can be chained. Nothing is stored here, so the order of calls and the last value
 * written are what Glide sees.
 */
package unnamed;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.MemoryCache;

/**
 * Glide's builder as the app's module sets it: disk cache, memory cache, bitmap pool and decode
 * format.
 */
public class GlideOptionsBuilder {

    /**
     * Every setting lands on this builder at once; the wrapper itself keeps no state.
     */
    private final GlideBuilder builder;

    public GlideOptionsBuilder(GlideBuilder builder) {
        this.builder = builder;
    }

    public GlideOptionsBuilder setDiskCache(DiskCache.Factory factory) {
        builder.setDiskCache(factory);
        return this;
    }

    public GlideOptionsBuilder setMemoryCache(MemoryCache memoryCache) {
        builder.setMemoryCache(memoryCache);
        return this;
    }

    public GlideOptionsBuilder setBitmapPool(BitmapPool bitmapPool) {
        builder.setBitmapPool(bitmapPool);
        return this;
    }

    public GlideOptionsBuilder setDecodeFormat(DecodeFormat format) {
        builder.setDecodeFormat(format);
        return this;
    }
}
