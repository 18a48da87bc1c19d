/*
 * Glide calls the two GlideModule methods with its own types; the default methods wrap these types
 * and pass them to the app's overloads, so an implementation writes only the two wrapper-typed
 * methods.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;

/**
 * The app's Glide module in its own terms: Glide's two module calls are handed on with the app's
 * wrappers (GlideOptionsBuilder over GlideBuilder, ImageLoader over Glide).
 */
public interface GlideConfig extends GlideModule {

    void applyOptions(Context context, GlideOptionsBuilder builder);

    void registerComponents(Context context, ImageLoader registry);

    @Override
    default void applyOptions(Context context, GlideBuilder builder) {
        // A new wrapper is made on every call; it only forwards to the same GlideBuilder, so
        // settings still land on Glide's builder.
        applyOptions(context, new GlideOptionsBuilder(builder));
    }

    @Override
    default void registerComponents(Context context, Glide glide) {
        registerComponents(context, new ImageLoader(glide));
    }
}
