package unnamed;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

import java.io.File;

/**
 * Glide's disk cache in the app's cache folder (Glide's default sub-folder), of the given size in
 * bytes.
 */
public class DiskCacheFactory extends DiskLruCacheFactory {

    public DiskCacheFactory(final Context context, int diskCacheSize) {
        super(new CacheDirectoryGetter() {
            @Override
            public File getCacheDirectory() {
                return new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
            }
        }, diskCacheSize);
    }
}
