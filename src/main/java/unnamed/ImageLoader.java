/*
 * Thin layer over Glide: every static accessor returns Glide.with for its argument, and load
 * chains a url into a view. An instance forwards model-loader registrations to the Glide object it
 * was given.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.model.ModelLoaderFactory;

/**
 * The app's entry to Glide: {@code with(..)} hands out Glide's request manager for a context,
 * activity or fragment; an instance wraps the Glide object that a GlideConfig registers its
 * loaders on.
 */
public class ImageLoader {

    private final Glide glide;

    public ImageLoader(Glide glide) {
        this.glide = glide;
    }

    public <T, Y> void register(Class<T> modelClass, Class<Y> resourceClass, ModelLoaderFactory<T, Y> factory) {
        glide.register(modelClass, resourceClass, factory);
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    /**
     * Passing an activity or fragment ties the requests to its lifecycle, so they pause and clear
     * with it. The Context overload does so only when the context is an activity.
     */
    public static RequestManager with(Activity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(FragmentActivity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }

    public static RequestManager with(android.app.Fragment fragment) {
        return Glide.with(fragment);
    }

    public static RequestManager withContext(Context context) {
        return Glide.with(context);
    }

    public static RequestManager getInstance(Context context) {
        return Glide.with(context);
    }

    /** Loads the image at the url into the view. */
    public static void load(String url, ImageView imageView) {
        // Uses the view's own context, so the request follows the screen that holds the view.
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
