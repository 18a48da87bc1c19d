/*
 * Implementers write only the MultiModelLoaderFactory build. The default GenericLoaderFactory
 * build wraps its argument and calls that build, and teardown stays abstract, so every implementer
 * must supply it.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

/**
 * Glide model loader factory written against MultiModelLoaderFactory; Glide's own build call is
 * passed on with its loader set wrapped.
 */
public interface UrlModelLoaderFactory<T, Y> extends ModelLoaderFactory<T, Y> {

    UrlModelLoader<T, Y> build(Context context, MultiModelLoaderFactory multiFactory);

    @Override
    default ModelLoader<T, Y> build(Context context, GenericLoaderFactory factories) {
        // A new wrapper is made on every build call.
        return build(context, new MultiModelLoaderFactory(factories));
    }

    @Override
    void teardown();
}
