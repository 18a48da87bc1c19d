/*
 * Adapts Glide's raw RequestListener callbacks to typed ones. The raw overrides cast the model,
 * wrap the target in an ImageTarget and, for a GlideDrawable, wrap the image. They then call the
 * typed defaults, which implementers override.
 */
package unnamed;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * A Glide request listener in the app's terms: a failure calls onException (which calls
 * onLoadFailed), a loaded image calls onResourceReady with the model, an {@link ImageTarget} and,
 * for drawable loads, the image as an {@link ImageResource} (bitmap loads pass the Bitmap). Return
 * true when the listener has handled the result itself.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public interface ImageLoadListener<T, R> extends RequestListener {

    default boolean onException(Exception e, T model, ImageTarget<R> target, boolean isFirstResource) {
        return onLoadFailed(e, model, target, isFirstResource);
    }

    default boolean onLoadFailed(Exception e, T model, ImageTarget<R> target, boolean isFirstResource) {
        // Defaults to false, so a listener that overrides nothing leaves the result to Glide.
        return false;
    }

    default boolean onResourceReady(R resource, T model, ImageTarget<R> target, boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }

    @Override
    default boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
        return onException(e, (T) model, new ImageTarget<R>(target), isFirstResource);
    }

    @Override
    default boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
        // The casts are unchecked under erasure, so if R does not match what Glide delivers, the
        // error appears only where the implementer uses the value.
        Object image = resource instanceof GlideDrawable ? new ImageResource((GlideDrawable) resource) : resource;
        return onResourceReady((R) image, (T) model, new ImageTarget<R>(target), isFromMemoryCache, isFirstResource);
    }
}
