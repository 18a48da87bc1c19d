/*
 * Plays a one-shot jewelry animation in two phases played back to back: a rise, then a sparkle set
 * of scale and alpha. setup supplies the bitmap and its dp size, and must come before start.
 * release runs after the sparkle ends, or earlier if a caller stops it.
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
 * Full-screen overlay for a jewelry gift: the gift picture, shown widthDp x heightDp (setup), rises
 * from the bottom to the middle of the screen, sparkles there (pulses in size and brightness) and
 * fades; the overlay leaves its parent when done.
 */
public class JewelryGiftAnimal extends FrameLayout {
    private final ImageView jewelView;
    private AnimatorSet animator;

    public JewelryGiftAnimal(Context context) {
        super(context);
        setClickable(false);
        jewelView = new ImageView(context);
        jewelView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The view starts as wrap-content and centred; setup replaces the size, and gravity keeps
        // it centred.
        addView(jewelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setup(Bitmap bitmap, int widthDp, int heightDp) {
        float density = getResources().getDisplayMetrics().density;
        jewelView.setImageBitmap(bitmap);
        // The cast holds because the constructor added jewelView with FrameLayout.LayoutParams.
        LayoutParams params = (LayoutParams) jewelView.getLayoutParams();
        params.width = (int) (widthDp * density);
        params.height = (int) (heightDp * density);
        jewelView.setLayoutParams(params);
    }

    public void start(int duration) {
        float height = getResources().getDisplayMetrics().heightPixels;
        // The picture starts half the screen height below its centred spot, roughly at the bottom
        // edge, and rises to the centre.
        ObjectAnimator rise = ObjectAnimator.ofFloat(jewelView, "translationY", height / 2, 0f);
        // The rise takes the first third using integer division. With 1000 ms the rise gets 333 ms
        // and the sparkle 667 ms, which sums exactly to duration because the sparkle uses duration
        // - duration / 3.
        rise.setDuration(duration / 3);
        // The picture pulses to 1.6 twice, ends at 1.2, and never returns to 1.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(jewelView, "scaleX", 1f, 1.6f, 1.2f, 1.6f, 1.2f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(jewelView, "scaleY", 1f, 1.6f, 1.2f, 1.6f, 1.2f);
        // Brightness dips to 0.6 as each swell peaks, then the picture fades to 0 at the end.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(jewelView, "alpha", 1f, 0.6f, 1f, 0.6f, 0f);
        AnimatorSet sparkle = new AnimatorSet();
        sparkle.playTogether(scaleX, scaleY, alpha);
        sparkle.setDuration(duration - duration / 3);
        animator = new AnimatorSet();
        // playSequentially starts the sparkle only when the rise finishes, so the pulses happen at
        // the centre.
        animator.playSequentially(rise, sparkle);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener cleans up after the sparkle ends.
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
