/*
 * Rains copies of one gift picture down the screen as an overlay that removes itself. The
 * constructor builds a fixed set of image views. setBitmap gives all of them the same picture.
 * start gives each one a random column, start delay and fall, and plays them together. release
 * runs once the last flower lands, or earlier if a caller stops it.
 */
package com.mm.michat.animal.giftanimal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Full-screen overlay for a flower gift: copies of the gift picture fall from above the top edge
 * to below the bottom edge at scattered places and times; the overlay leaves its parent when done.
 */
public class FlowerGiftAnimal extends FrameLayout {
    /**
     * The number of views built once in the constructor and reused by every later setBitmap and
     * start call.
     */
    private static final int FLOWER_COUNT = 12;
    private final List<ImageView> flowers = new ArrayList<>();
    private AnimatorSet animator;

    public FlowerGiftAnimal(Context context) {
        super(context);
        setClickable(false);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < FLOWER_COUNT; i++) {
            ImageView flower = new ImageView(context);
            flower.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // No gravity is set, so each flower sits at the top-left, and only its translation
            // places it on screen.
            addView(flower, new LayoutParams(size, size));
            flowers.add(flower);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        for (ImageView flower : flowers) {
            flower.setImageBitmap(bitmap);
        }
    }

    public void start(int duration) {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        Random random = new Random();
        List<Animator> falls = new ArrayList<>();
        for (ImageView flower : flowers) {
            // The random x runs from 0 to width minus flower size, so the whole flower stays on
            // screen. Math.max keeps the bound of nextInt positive when the screen is no wider
            // than a flower, where nextInt would otherwise throw.
            flower.setTranslationX(random.nextInt(Math.max(1, width - flower.getLayoutParams().width)));
            // Each flower falls from one flower height above the top, fully hidden, to a
            // translation of screen height, which is just below the bottom edge.
            ObjectAnimator fall = ObjectAnimator.ofFloat(flower, "translationY", -flower.getLayoutParams().height, height);
            // The delay is at most a third of the duration, and the fall is shortened by the same
            // amount, so every flower lands exactly at duration. With 3000 ms the delay is 0 to
            // 999 ms and the fall 3000 to 2001 ms. Math.max covers a duration below 3, where
            // duration / 3 is 0.
            long delay = random.nextInt(Math.max(1, duration / 3));
            fall.setStartDelay(delay);
            fall.setDuration(duration - delay);
            fall.setInterpolator(new AccelerateInterpolator());
            // The flower is placed above the screen before the set starts, so flowers still
            // waiting out their delay are not seen at the top-left.
            flower.setTranslationY(-flower.getLayoutParams().height);
            falls.add(fall);
        }
        animator = new AnimatorSet();
        // No duration is set on the set, so each fall keeps its own delay and length, and the set
        // ends with the latest flower.
        animator.playTogether(falls);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener cleans up after the last fall ends.
                release();
            }
        });
        animator.start();
    }

    public void release() {
        if (animator != null) {
            // Listeners are removed before cancel() so that release is not re-entered through
            // onAnimationEnd.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
