/*
 * Static helpers that load into an ImageView through the ImageLoader builder, taking the Context
 * from the view itself. Both URL loaders skip the memory cache and keep only the final result on
 * disk. loadWithTransform and loadPlaceholder apply the same center-crop and
 * RoundedCornersTransform2 chain, the latter to the avatar drawable itself, so an empty slot
 * matches a loaded image.
 */
package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.mm.michat.R;

public class ViewImageLoader {
    public static void loadImage(String picUrl, ImageView imageView) {
        // Exceptions raised while building the request are printed, not rethrown, and unlike
        // loadWithTransform no error drawable is set.
        try{
            ImageLoader.with(imageView.getContext())
                    .load(picUrl)
                    .placeholder(R.drawable.lvzhou_empty_touxiang)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(imageView);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Applies crop then corner rounding, in that order, before display; radius (dp) goes unchanged to
     * RoundedCornersTransform2. The placeholder also shows on error.
     */
    public static void loadWithTransform(String picUrl, ImageView imageView,int radius) {
        // Same catch-and-print handling as loadImage, so a failed request setup never reaches the
        // caller.
        try{
            ImageLoader.with(imageView.getContext())
                    .load(picUrl)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .error(R.drawable.lvzhou_empty_touxiang)
                    .placeholder(R.drawable.lvzhou_empty_touxiang)
                    .skipMemoryCache(true)
                    .transform(
                            new CenterCrop(imageView.getContext()),
                            new RoundedCornersTransform2(imageView.getContext(), radius))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(imageView);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * There is no try/catch here, so an exception while building this request reaches the caller.
     * The radius is passed unchanged to RoundedCornersTransform2, as in loadWithTransform.
     */
    public static void loadPlaceholder(ImageView imageView, int radius) {
        ImageLoader.with(imageView.getContext())
                .load(R.drawable.lvzhou_empty_touxiang)
                .error(R.drawable.lvzhou_empty_touxiang)
                .dontAnimate()
                .transform(
                        new CenterCrop(imageView.getContext()),
                        new RoundedCornersTransform2(imageView.getContext(), radius))
                .into(imageView);
    }
}
