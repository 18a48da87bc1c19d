/*
 * Wraps a GlideDrawable in a plain Drawable. Drawing, sizing, alpha, colour filter, opacity and
 * animation all go to the wrapped one, while its redraw and frame-scheduling requests come back
 * through this object to whatever view hosts it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

/**
 * An image Glide loaded (a still bitmap or a GIF), as the app's image listeners receive it: a
 * Drawable that draws the loaded one and animates with it.
 */
public class ImageResource extends Drawable implements Drawable.Callback, Animatable {

    private final GlideDrawable drawable;

    public ImageResource(GlideDrawable drawable) {
        this.drawable = drawable;
        // Registering this as the callback is what lets an animated GIF's frame changes reach the
        // host view; without it the wrapper would not redraw as frames change.
        drawable.setCallback(this);
    }

    public GlideDrawable getDrawable() {
        return drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Bounds must be copied on change, or the wrapped drawable would draw at its old size.
        drawable.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return drawable.getOpacity();
    }

    @Override
    public void start() {
        drawable.start();
    }

    @Override
    public void stop() {
        drawable.stop();
    }

    @Override
    public boolean isRunning() {
        return drawable.isRunning();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Turns the inner drawable's request into one for this wrapper, which its own callback
        // passes on.
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
