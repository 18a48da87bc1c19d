/*
 * Plays a one-shot horse animation as an overlay that removes itself. Two animators share one set:
 * a linear horizontal run and a vertical bob, both stretched over the same duration. setBitmap
 * must come before start. release stops the set and detaches the overlay, either at the end or
 * when a caller cuts it short.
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
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Full-screen overlay for a horse gift: the gift picture gallops from the left edge across the
 * lower half of the screen to the right, bobbing up and down; the overlay leaves its parent when
 * done.
 */
public class HourseGiftAnimal extends FrameLayout {
    private final ImageView horseView;
    private AnimatorSet animator;

    public HourseGiftAnimal(Context context) {
        super(context);
        setClickable(false);
        float density = context.getResources().getDisplayMetrics().density;
        // The horse is a 150dp square anchored bottom-left, lifted 120dp above the overlay's
        // bottom edge.
        int size = (int) (150 * density);
        horseView = new ImageView(context);
        horseView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams params = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.LEFT);
        params.bottomMargin = (int) (120 * density);
        addView(horseView, params);
    }

    public void setBitmap(Bitmap bitmap) {
        horseView.setImageBitmap(bitmap);
    }

    public void start(int duration) {
        float width = getResources().getDisplayMetrics().widthPixels;
        // The height of each hop is 12dp in pixels.
        float hop = 12 * getResources().getDisplayMetrics().density;
        // The run starts half a screen width left of the anchor, so it is hidden while the horse
        // is narrower than that. It ends one width right, which puts its left edge at the right
        // edge of the screen. The linear curve keeps the speed constant.
        ObjectAnimator run = ObjectAnimator.ofFloat(horseView, "translationX", -width / 2, width);
        run.setInterpolator(new LinearInterpolator());
        // Seven keyframes make three hops, each taking a sixth of the fraction to rise and a sixth
        // to drop. The bob has no interpolator of its own, so the default eased curve bends its
        // timing while the run stays linear.
        ObjectAnimator bob = ObjectAnimator.ofFloat(horseView, "translationY", 0f, -hop, 0f, -hop, 0f, -hop, 0f);
        animator = new AnimatorSet();
        animator.playTogether(run, bob);
        // This one duration is applied to both children, so the bob and the run end together.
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
            // Listeners are removed before cancel() so that release is not re-entered.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
