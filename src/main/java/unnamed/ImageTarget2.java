/*
 * Shows a loaded GlideDrawable in the view through the base target, then starts it.
 */
package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

/**
 * Puts a loaded picture into an ImageView and starts it when it is animated (GIF gifts).
 */
public class ImageTarget2 extends GlideDrawableImageViewTarget {

    public ImageTarget2(ImageView view) {
        super(view);
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
        super.onResourceReady(resource, animation);
        // Called after super, so the drawable is already set on the view when the animation
        // begins.
        resource.start();
    }
}
