/*
 * Adapts Glide's SimpleTarget so subclasses get Glide's animation wrapped in a BitmapTransition.
 */
package unnamed;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * A Glide target that hands the loaded resource to {@link #onResourceReady(Object, BitmapTransition)}.
 */
public abstract class BitmapTarget<Z> extends SimpleTarget<Z> {

    public BitmapTarget() {
        super();
    }

    /**
     * width and height go to SimpleTarget as the size to load at.
     */
    public BitmapTarget(int width, int height) {
        super(width, height);
    }

    /**
     * Final, so a subclass cannot skip the wrapping: every loaded resource reaches the abstract
     * overload below.
     */
    @Override
    public final void onResourceReady(Z resource, GlideAnimation<? super Z> glideAnimation) {
        onResourceReady(resource, BitmapTransition.of(glideAnimation));
    }

    public abstract void onResourceReady(Z resource, BitmapTransition<? super Z> transition);
}
