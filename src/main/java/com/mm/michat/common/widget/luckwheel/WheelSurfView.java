/*
 * Sectors are drawn on a rotated canvas, so spinning only changes the rotation field and redraws.
 * startRotate animates that field from the current angle to a target computed from the chosen
 * sector. onDraw paints the sectors at that angle, then a fixed pointer dot near the top that does
 * not turn.
 */
package com.mm.michat.common.widget.luckwheel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * The lucky wheel of a turntable page: a disc cut into equal coloured sectors (one per prize slot)
 * that can spin and stop with a given sector under the pointer at the top.
 */
public class WheelSurfView extends View {
    /**
     * Sectors alternate between these two colours; with an odd count the first and last sectors
     * share a colour.
     */
    private static final int[] COLORS = {0xFFFFD54F, 0xFFFF8A65};

    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int sectorCount = 8;
    /**
     * Clockwise canvas rotation in degrees, written by the spin animation; it can grow well past
     * 360.
     */
    private float rotation;

    public WheelSurfView(Context context) {
        this(context, null);
    }

    public WheelSurfView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelSurfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pointerPaint.setColor(0xFFE53935);
    }

    /** The number of prize slots the wheel is cut into (at least 1). */
    public void setSectorCount(int count) {
        sectorCount = Math.max(1, count);
        invalidate();
    }

    /** Spins a few turns and stops with sector {@code index} (0 = first) under the top pointer. */
    public void startRotate(int index) {
        float sweep = 360f / sectorCount;
        // Sector i is drawn from angle i * sweep, where 0 is three o'clock and 270 the top, so its
        // centre reaches the top after turning 270 minus that centre, plus five full turns; e.g. 8
        // sectors and index 2 give centre 112.5 and target 1800 + 247.5 + 270 = 2317.5, and 112.5
        // + 2317.5 is 270 modulo 360.
        float target = 360f * 5 + (360f - (index * sweep + sweep / 2f)) + 270f;
        // Starting from the current angle modulo 360 keeps the wheel where it is visually when a
        // new spin begins.
        ValueAnimator animator = ValueAnimator.ofFloat(rotation % 360f, target);
        animator.setDuration(4000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);
        float sweep = 360f / sectorCount;
        canvas.save();
        canvas.rotate(rotation, cx, cy);
        for (int i = 0; i < sectorCount; i++) {
            sectorPaint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(oval, i * sweep, sweep, true, sectorPaint);
        }
        canvas.restore();
        // Drawn after restore, so the pointer stays put while the disc turns.
        canvas.drawCircle(cx, cy - size / 2f + size / 20f, size / 30f, pointerPaint);
    }
}
