/*
 * Adds no behaviour of its own: the constructor hands context, radius and sampling unchanged to
 * RoundedBitmapTransform, so both classes produce the same blur.
 */
package unnamed;

import android.content.Context;

/**
 * Glide transformation that blurs the image: scaled down by {@code sampling}, then blurred with the
 * given radius (in pixels of the scaled image). The same transformation as RoundedBitmapTransform,
 * under the name TopicTrendListActivity and CallVideoActivity use.
 */
public class BlurTransform extends RoundedBitmapTransform {

    public BlurTransform(Context context, int radius, int sampling) {
        super(context, radius, sampling);
    }
}
