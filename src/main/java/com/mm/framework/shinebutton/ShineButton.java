/*
 * Keeps a checked flag and tints the icon from it; onDraw adds a ring of dots whose size, distance
 * and alpha follow the animation's progress. setChecked is the single entry point: it recolours,
 * stops any running animation and resets the scale before it may start a new animation, so the
 * last call always decides the look.
 */
package com.mm.framework.shinebutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mm.michat.R;

/**
 * A like button: its icon (android:src) is tinted shine_normalColor, or shine_checkedColor when
 * checked. Checking it with animation makes the icon bounce and sends a ring of dots outwards.
 * The checked state changes only through setChecked; a click is left to the caller's listener.
 */
public class ShineButton extends ImageView {

    private static final int DOTS = 8;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int normalColor;
    private final int checkedColor;
    private boolean checked;
    /**
     * -1 means no dots are drawn; during the animation it runs from 0 to just below 1.
     */
    private float shineProgress = -1f;
    private ValueAnimator shineAnimator;

    public ShineButton(Context context) {
        this(context, null);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShineButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShineButton);
        normalColor = a.getColor(R.styleable.ShineButton_shine_normalColor, 0xffcccccc);
        checkedColor = a.getColor(R.styleable.ShineButton_shine_checkedColor, 0xffff4b6e);
        a.recycle();
        // Dots always use the checked colour.
        dotPaint.setColor(checkedColor);
        applyColor();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    public void setChecked(boolean checked, boolean anim) {
        this.checked = checked;
        applyColor();
        // Cancelling and resetting the scale first means a quick second call, or an uncheck in the
        // middle of the animation, never leaves the icon shrunk or dots on screen. Only checking
        // with anim animates; unchecking just recolours.
        if (shineAnimator != null) {
            shineAnimator.cancel();
        }
        shineProgress = -1f;
        setScaleX(1f);
        setScaleY(1f);
        if (checked && anim) {
            shineAnimator = ValueAnimator.ofFloat(0f, 1f);
            shineAnimator.setDuration(500);
            shineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float p = (float) animation.getAnimatedValue();
                    // At the end (1) progress goes back to -1, so the last frame draws no dots.
                    shineProgress = p >= 1f ? -1f : p;
                    // shrinks to 80 % in the first half, then grows back
                    float scale = p < 0.5f ? 1f - 0.4f * p : 0.6f + 0.4f * p;
                    setScaleX(scale);
                    setScaleY(scale);
                    invalidate();
                }
            });
            shineAnimator.start();
        }
        invalidate();
    }

    private void applyColor() {
        // SRC_IN keeps the icon's shape (its alpha) and paints all of it in one colour.
        setColorFilter(checked ? checkedColor : normalColor, PorterDuff.Mode.SRC_IN);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shineProgress < 0f) {
            return;
        }
        // Example for a 100×100 view at progress 0.5: maxRadius 50, dots 37.5px from the centre,
        // 2px in radius and alpha 127. The dots start at half the radius, 4px wide and opaque, and
        // end at the edge, shrunk to nothing and transparent; the eight dots are 45 degrees apart.
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        float distance = maxRadius * (0.5f + 0.5f * shineProgress);
        float dotRadius = maxRadius * 0.08f * (1f - shineProgress);
        dotPaint.setAlpha((int) (255 * (1f - shineProgress)));
        for (int i = 0; i < DOTS; i++) {
            double angle = 2 * Math.PI * i / DOTS;
            canvas.drawCircle(cx + (float) (distance * Math.cos(angle)), cy + (float) (distance * Math.sin(angle)), dotRadius, dotPaint);
        }
    }
}
