/*
 * Static helpers that load an image into an ImageView through the ImageLoader request builder,
 * using Glide priority, cache, placeholder and transformation options. Each method builds one
 * request and catches any exception, logging its message through Logger2 instead of rethrowing it.
 * The three URL loaders share the same avatar drawable as placeholder and differ only in caching,
 * error image and rounding.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageLoader2 {

    /**
     * rx goes through DisplayUtils2.dp2px before it reaches RoundedCornersTransformation, whose
     * last argument 0 is the margin, so the corners start at the image edge.
     */
    public static void loadRounded(Context context, String url, ImageView imageView, int rx) {
        try {
            ImageLoader.with(context)
                    .load(url)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .placeholder(R.drawable.lvzhou_empty_touxiang)
                    .bitmapTransform(new RoundedCornersTransformation(context, DisplayUtils2.dp2px(context, rx), 0))
                    .into(imageView);
        } catch (Exception e) {
            Logger2.d(" LvzhouGlideUtil  load ==== " + e.getMessage());
        }
    }

    /**
     * Same request as loadRounded without rounding: the memory cache is skipped, so each call
     * reads from the disk cache or the network, and no error drawable is set.
     */
    public static void load(Context context, String url, ImageView imageView) {
        try {
            ImageLoader.with(context)
                    .load(url)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.lvzhou_empty_touxiang)
                    .dontAnimate()
                    .into(imageView);
        } catch (Exception e) {
            Logger2.d(" LvzhouGlideUtil  load ==== " + e.getMessage());
        }
    }

    /**
     * Unlike the two loaders above, this one uses the memory cache, stores only the source data on
     * disk and sets the avatar drawable for errors too. dontAnimate comes after crossFade, so it
     * is the animation setting that takes effect.
     */
    public static void loadWithError(Context context, String url, ImageView imageView) {
        try {
            ImageLoader.with(context)
                    .load(url)
                    .priority(Priority.HIGH)
                    .error(R.drawable.lvzhou_empty_touxiang)
                    .placeholder(R.drawable.lvzhou_empty_touxiang)
                    .skipMemoryCache(false)
                    .crossFade()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        } catch (Exception e) {
            Logger2.d(" LvzhouGlideUtil  loadPE ==== " + e.getMessage());
        }
    }

    /**
     * Loads a drawable resource id decoded as a Bitmap, with no placeholder, priority or cache
     * options beyond the defaults.
     */
    public static void loadResource(Context context, int id, ImageView imageView) {
        try {
            ImageLoader.with(context)
                    .load(id)
                    .asBitmap()
                    .dontAnimate()
                    .into(imageView);
        } catch (Exception e) {
            Logger2.d(" LvzhouGlideUtil  load ==== " + e.getMessage());
        }
    }
}
