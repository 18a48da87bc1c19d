/*
 * Sets up the image loader: disk, memory and bitmap-pool cache sizes, the decode format, and an
 * OkHttp-based stream loader for UrlModel requests. isVariantPackage picks between two sets of
 * values, with a larger disk cache and bitmap pool and ARGB_8888 decoding for the variant
 * packages.
 */
package com.mm.michat.common.base;

import android.content.Context;

import com.bumptech.glide.load.DecodeFormat;

import java.io.InputStream;

import okhttp3.OkHttpClient;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import unnamed.GlideConfig;
import unnamed.GlideOptionsBuilder;
import unnamed.ImageLoader;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import unnamed.OkHttpStreamLoader;
import unnamed.ProgressListenerRegistry;
import unnamed.UrlModel;

public class MichatGlideModule implements GlideConfig {

    /**
     * Either 750 MB or 500 MB, chosen by isVariantPackage when the class is initialised.
     */
    public static int diskCacheSize = isVariantPackage() ? 750 * 1024 * 1024 : 500 * 1024 * 1024;

    @Override
    public void applyOptions(Context context, GlideOptionsBuilder builder) {
        // Apply options to the builder here.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskCacheSize));
        // The in-memory cache is a fixed 100 MB for every package.
        builder.setMemoryCache(new LruResourceCache(100 * 1024 * 1024));
        builder.setBitmapPool(new LruBitmapPool(isVariantPackage() ? 300 * 1024 * 1024 : 200 * 1024 * 1024));
        // RGB_565 uses 2 bytes per pixel, compared with 4 for ARGB_8888, so non-variant builds use
        // half the bitmap memory but have no alpha channel.
        builder.setDecodeFormat(isVariantPackage() ? DecodeFormat.PREFER_ARGB_8888 : DecodeFormat.PREFER_RGB_565);
    }

    @Override
    public void registerComponents(Context context, ImageLoader registry) {
        // register ModelLoaders here.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The interceptor is installed on the client that every UrlModel stream request uses.
        builder.addInterceptor(new ProgressListenerRegistry());
        registry.register(UrlModel.class, InputStream.class, new OkHttpStreamLoader.OkHttpLoaderFactory(builder.build()));
    }

    private static boolean isVariantPackage() {
        // Compares fixed string literals, so the result never changes while the app runs. With
        // these literals it returns false, which selects the 500 MB disk cache, the 200 MB pool
        // and RGB_565.
        return "com.example.primary".equals("com.example.varianta") || "com.example.primary".equals("com.example.variantb");
    }
}
