/*
 * Keeps the thumb's place as a float between 0 and 1 and draws from it, so one onDraw covers off,
 * on and every frame of the slide. setChecked starts the slide when the state really changes; the
 * NoEvent setters detach the listener around that call, and the Immediately setter also turns
 * animation off so the thumb jumps. The track colour is blended between its two colours by the
 * same float.
 */
package com.mm.framework.widget;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.mm.michat.R;

/**
 * An on/off switch: a rounded track (swb_checkedColor when on, swb_uncheckedColor when off) with a
 * round thumb (swb_thumbColor) that slides to the right when checked. A tap toggles it and tells the
 * OnCheckedChangeListener; the ...NoEvent setters change it without telling the listener, the
 * ...Immediately... one also without the slide.
 */
public class SwitchButton extends CompoundButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final ArgbEvaluator argb = new ArgbEvaluator();
    private final int checkedColor;
    private final int uncheckedColor;
    private final int thumbColor;
    private final float density;
    /** 0 = thumb at the left (off), 1 = at the right (on). */
    private float position;
    /**
     * Kept so a new slide can cancel the one still running.
     */
    private ValueAnimator animator;
    /**
     * Own copy of the listener, so setCheckedNoEvent can put it back after detaching it.
     */
    private OnCheckedChangeListener listener;
    private boolean animate = true;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
        checkedColor = a.getColor(R.styleable.SwitchButton_swb_checkedColor, 0xffff7a21);
        uncheckedColor = a.getColor(R.styleable.SwitchButton_swb_uncheckedColor, 0xffdddddd);
        thumbColor = a.getColor(R.styleable.SwitchButton_swb_thumbColor, 0xffffffff);
        a.recycle();
        setClickable(true);
        setFocusable(true);
        // Starts the thumb at the end matching the initial state, without animating.
        position = isChecked() ? 1f : 0f;
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        // density is still 0 while the superclass constructor runs, so a setChecked from there
        // only stores the state; an unchanged state moves nothing.
        if (changed && density > 0) {
            moveThumb(checked ? 1f : 0f);
        }
    }

    /** Slides to the new state without calling the listener. */
    public void setCheckedNoEvent(boolean checked) {
        // Detaching through super keeps the saved listener, which is restored right after.
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(listener);
    }

    /** Jumps to the new state without a slide and without calling the listener. */
    public void setCheckedImmediatelyNoEvent(boolean checked) {
        // The flag is read in moveThumb, reached synchronously through setChecked, and is reset at
        // once so later changes slide again.
        animate = false;
        setCheckedNoEvent(checked);
        animate = true;
    }

    private void moveThumb(float target) {
        if (animator != null) {
            // A cancelled slide leaves position where it stopped, and the next one starts from
            // there, e.g. from 0.6 back to 0.
            animator.cancel();
        }
        if (!animate) {
            position = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(position, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wants 48x28dp plus padding, e.g. 144x84px at density 3.0, within what the parent allows.
        int width = resolveSize((int) (48 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (28 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        float radius = height / 2f;
        rect.set(left, top, right, bottom);
        // E.g. at position 0.5 the track is halfway between the unchecked and checked colours.
        paint.setColor((Integer) argb.evaluate(position, uncheckedColor, checkedColor));
        canvas.drawRoundRect(rect, radius, radius, paint);

        float inset = 2 * density;
        float thumbRadius = radius - inset;
        float startX = left + radius;
        float endX = right - radius;
        paint.setColor(thumbColor);
        // The thumb centre runs from one rounded end to the other: for a 144x84 area, radius 42, x
        // goes from 42 to 102 and is 72 at position 0.5; the 2dp inset keeps the thumb inside the
        // track.
        canvas.drawCircle(startX + (endX - startX) * position, top + radius, thumbRadius, paint);
    }
}
