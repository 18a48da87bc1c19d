/*
 * play builds a fresh animator chain on every call: a 300 ms fade-in together with a 600 ms scale
 * pop, then, after an 800 ms pause, a 1000 ms flight and fade-out. The only state kept between
 * calls is the running AnimatorSet, which stop cancels and clears. A listener on that set passes
 * the end event to both callback fields, but only when the set ran to its end and was not
 * cancelled.
 */
package com.mm.michat.chat.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.AnimationCallback;

/**
 * Overlay that plays one gift: the gift image pops up in the middle of the view, then flies off
 * (up for a gift the user sent, down for one received) while fading out. When it is over the
 * callback gets event 1.
 */
public class ChatGiftAnimation extends FrameLayout {
    public static final int EVENT_END = 1;

    /** Told EVENT_END when the animation is over; callers use either name. */
    public AnimationCallback callback;
    /**
     * Both fields are called independently, so setting both gives two calls for each finished
     * animation.
     */
    public AnimationCallback animationCallback;

    private final ImageView giftView;
    private AnimatorSet animatorSet;

    public ChatGiftAnimation(Context context) {
        this(context, null);
    }

    public ChatGiftAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        giftView = new ImageView(context);
        giftView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int size = (int) (150 * context.getResources().getDisplayMetrics().density);
        addView(giftView, new LayoutParams(size, size, Gravity.CENTER));
        // The gift stays invisible until play fades it in; stop sets alpha back to 0.
        giftView.setAlpha(0f);
    }

    public void setGiftResource(Bitmap bitmap) {
        giftView.setImageBitmap(bitmap);
    }

    /**
     * Plays the animation; isSend makes the gift fly up, otherwise down.
     */
    public void play(boolean isSend) {
        // A running animation is cancelled first, so a new gift restarts cleanly and the old one
        // never reports its end.
        stop();
        // Half the view's height, or 600 px before layout while the height is still 0. For
        // example, an 1800 px view moves the gift 900 px.
        float distance = getHeight() > 0 ? getHeight() / 2f : 600f;
        giftView.setTranslationY(0f);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(giftView, "alpha", 0f, 1f).setDuration(300);
        ObjectAnimator popX = ObjectAnimator.ofFloat(giftView, "scaleX", 0.2f, 1.2f, 1f).setDuration(600);
        ObjectAnimator popY = ObjectAnimator.ofFloat(giftView, "scaleY", 0.2f, 1.2f, 1f).setDuration(600);
        // A negative translation moves the gift up (sent); a positive one moves it down
        // (received).
        ObjectAnimator fly = ObjectAnimator.ofFloat(giftView, "translationY", 0f, isSend ? -distance : distance).setDuration(1000);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(giftView, "alpha", 1f, 0f).setDuration(1000);
        AnimatorSet in = new AnimatorSet();
        in.playTogether(fadeIn, popX, popY);
        AnimatorSet out = new AnimatorSet();
        out.playTogether(fly, fadeOut);
        // The delay counts from the end of the in-phase, which lasts 600 ms (its longest part).
        // The gift holds for 800 ms, then flies for 1000 ms, so the whole run is 2400 ms.
        out.setStartDelay(800);
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(in, out);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            // A per-play flag, because AnimatorSet also calls onAnimationEnd after
            // onAnimationCancel; it keeps stop() from firing the end event.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    notifyEnd();
                }
            }
        });
        animatorSet.start();
    }

    /**
     * Does the same as play, under a second name.
     */
    public void startAnimation(boolean isSend) {
        play(isSend);
    }

    /** Stops a running animation without telling the callback. */
    public void stop() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        giftView.setAlpha(0f);
    }

    private void notifyEnd() {
        if (callback != null) {
            callback.onCallback(EVENT_END, null);
        }
        if (animationCallback != null) {
            animationCallback.onCallback(EVENT_END, null);
        }
    }
}
