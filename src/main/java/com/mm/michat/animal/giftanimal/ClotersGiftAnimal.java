/*
 * Plays a one-shot clothes animation as an overlay that removes itself. setBitmap must come before
 * start(duration). release runs when the three animators of the set finish together, or earlier if
 * a caller stops it.
 */
package com.mm.michat.animal.giftanimal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Full-screen overlay for a clothes gift: the gift picture grows from nothing in the middle of the
 * screen, holds, then fades out; the overlay leaves its parent when done.
 */
public class ClotersGiftAnimal extends FrameLayout {
    private final ImageView clothesView;
    private AnimatorSet animator;

    public ClotersGiftAnimal(Context context) {
        super(context);
        setClickable(false);
        // The size is 180dp in pixels, centred in the overlay; scaling works about the view's
        // centre.
        int size = (int) (180 * context.getResources().getDisplayMetrics().density);
        clothesView = new ImageView(context);
        clothesView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(clothesView, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setBitmap(Bitmap bitmap) {
        clothesView.setImageBitmap(bitmap);
    }

    public void start(int duration) {
        // The keyframes are at thirds. The picture pops from 0 to an overshoot of 1.1, settles to
        // 1, and holds. No interpolator is set, so the default accelerate-decelerate curve
        // applies: the pop ends at about 39% of the duration.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(clothesView, "scaleX", 0f, 1.1f, 1f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(clothesView, "scaleY", 0f, 1.1f, 1f, 1f);
        // Alpha stays at 1 through the first two keyframe legs and fades to 0 only in the last, so
        // the fade starts only after the scale has settled.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(clothesView, "alpha", 1f, 1f, 1f, 0f);
        animator = new AnimatorSet();
        animator.playTogether(scaleX, scaleY, alpha);
        // The set's duration is pushed to every child, so the scale and alpha keyframes line up in
        // time.
        animator.setDuration(duration);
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
            // Listeners are removed first so that cancel() cannot call onAnimationEnd and re-enter
            // release.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
