/*
 * Holds the Glide target unchanged; R only types it for the listener and is never checked.
 */
package unnamed;

import com.bumptech.glide.request.target.Target;

/**
 * The Glide target a request loads into, as the app's image listeners receive it.
 */
public class ImageTarget<R> {

    private final Target target;

    public ImageTarget(Target target) {
        this.target = target;
    }

    public Target getTarget() {
        return target;
    }
}
