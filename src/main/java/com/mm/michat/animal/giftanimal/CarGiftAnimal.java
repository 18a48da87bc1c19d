/*
 * Plays a one-shot car animation as an overlay that removes itself. The caller adds the view to a
 * container, calls setBitmap, then start(duration). release runs on its own when the animation
 * ends, and can also be called earlier to stop it and detach.
 */
package com.mm.michat.animal.giftanimal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Full-screen overlay for a car gift: the gift picture drives in from the right edge, stops in the
 * middle of the screen and drives out to the left; the overlay leaves its parent when done.
 */
public class CarGiftAnimal extends FrameLayout {
    private final ImageView carView;
    private ObjectAnimator animator;

    public CarGiftAnimal(Context context) {
        super(context);
        setClickable(false);
        // The size is 160dp in pixels: at density 2.0 the car is 320x320 px, centred in the
        // overlay.
        int size = (int) (160 * context.getResources().getDisplayMetrics().density);
        carView = new ImageView(context);
        carView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(carView, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setBitmap(Bitmap bitmap) {
        carView.setImageBitmap(bitmap);
    }

    public void start(int duration) {
        float width = getResources().getDisplayMetrics().widthPixels;
        // Keyframes sit at fractions 0, 1/3, 2/3 and 1: the car starts one screen width to the
        // right, holds centred, then leaves to one width left. The decelerate curve bends time, so
        // the entry ends at about 18% of the duration and the hold at about 42%. With 3000 ms the
        // car arrives near 550 ms and sets off near 1270 ms.
        animator = ObjectAnimator.ofFloat(carView, "translationX", width, 0f, 0f, -width);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener cleans up after a natural end.
                release();
            }
        });
        animator.start();
    }

    public void release() {
        if (animator != null) {
            // Listeners are removed before cancel(), because cancel() would otherwise fire
            // onAnimationEnd and re-enter release.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        // After the first call the animator is null and the view has no parent, so calling release
        // again does nothing.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
