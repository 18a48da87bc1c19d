/*
 * Wraps a Glide animation. Only code in this package can create one, through of or the
 * constructor.
 */
package unnamed;

import com.bumptech.glide.request.animation.GlideAnimation;

/**
 * The animation Glide offers with a loaded resource (its GlideAnimation), as a
 * {@link BitmapTarget} hands it on.
 */
public class BitmapTransition<R> {

    /**
     * Package-private, so code in the same package reads it directly.
     */
    final GlideAnimation<R> animation;

    BitmapTransition(GlideAnimation<R> animation) {
        this.animation = animation;
    }

    static <R> BitmapTransition<R> of(GlideAnimation<R> animation) {
        return new BitmapTransition<>(animation);
    }
}
