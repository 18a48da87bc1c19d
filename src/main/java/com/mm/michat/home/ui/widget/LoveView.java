/*
 * All touches go to one GestureDetector, and its listener decides the gesture. A single tap calls
 * the pause listener, a double tap draws a heart and calls the like listener, and a long press
 * runs the view's long click. Each heart is a TextView added at the tap point and removed when its
 * 800 ms animation ends.
 */
package com.mm.michat.home.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The touch layer over a short video: a single tap reports a pause toggle, a double tap shows a
 * rising heart where it was tapped and reports a like. reset() clears any hearts still shown,
 * release() also drops the listeners.
 */
public class LoveView extends RelativeLayout {
    private OnLikeListener likeListener;
    private OnPauseListener pauseListener;
    private final GestureDetector detector;

    public interface OnLikeListener {
        void onLike();
    }

    /** The like listener under the name some screens use. */
    public interface OnConfirmListener extends OnLikeListener {
    }

    public interface OnPauseListener {
        void onPause();
    }

    public LoveView(Context context) {
        this(context, null);
    }

    public LoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector see the rest of the gesture; returning
                // false would lose every tap.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (pauseListener != null) {
                    pauseListener.onPause();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                showHeart(e.getX(), e.getY());
                if (likeListener != null) {
                    likeListener.onLike();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Runs any OnLongClickListener set on this view.
                performLongClick();
            }
        });
    }

    public void setOnLikeListener(OnLikeListener listener) {
        likeListener = listener;
    }

    public void setOnPauseListener(OnPauseListener listener) {
        pauseListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    private void showHeart(float x, float y) {
        final TextView heart = new TextView(getContext());
        heart.setText("\u2665");
        heart.setTextColor(Color.parseColor("#ff2281"));
        heart.setTextSize(64);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(heart, params);
        // Unspecified measuring gives the heart's size before layout, so it can be centred on the
        // tap point.
        heart.measure(0, 0);
        heart.setX(x - heart.getMeasuredWidth() / 2f);
        heart.setY(y - heart.getMeasuredHeight() / 2f);
        AnimatorSet set = new AnimatorSet();
        // Grows from 0.6 to 1.2 times its size, fades out and rises 200 px over the duration. The
        // heart is not laid out yet, so getY() is the translation that setY gave it.
        set.playTogether(ObjectAnimator.ofFloat(heart, "scaleX", 0.6f, 1.2f),
                ObjectAnimator.ofFloat(heart, "scaleY", 0.6f, 1.2f),
                ObjectAnimator.ofFloat(heart, "translationY", heart.getY(), heart.getY() - 200),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f));
        set.setDuration(800);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each heart removes itself, so finished hearts do not pile up as children.
                removeView(heart);
            }
        });
        set.start();
    }

    /** Clears the hearts still on screen (when the view is reused for another video). */
    public void reset() {
        // Walking backwards keeps each removal from shifting the indices still to be visited.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            // Hearts are recognised by their text, so any other TextView child holding only that
            // symbol is removed too.
            if (getChildAt(i) instanceof TextView && "\u2665".contentEquals(((TextView) getChildAt(i)).getText())) {
                removeViewAt(i);
            }
        }
    }

    /** Lets go of the screen when its player is released: clears the hearts and drops both listeners. */
    public void release() {
        reset();
        // After this, double taps still draw hearts but report nothing.
        likeListener = null;
        pauseListener = null;
    }
}
