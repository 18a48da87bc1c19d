/*
 * Keeps max and progress. setProgress clamps progress into 0..max and redraws, the animated form
 * walks progress there through a ValueAnimator, and onDraw turns the pair into an arc and a
 * whole-number percentage. A direct setProgress cancels any running animation so a late frame
 * cannot overwrite the new value. The public setters are synchronized and use postInvalidate, so
 * they may be called off the UI thread.
 */
package com.mm.michat.chat.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress indicator (upload progress): a faint full ring with an arc for progress/max
 * drawn over it, starting at the top, and the percentage in the middle.
 */
public class CircleProgressView extends View {
    private int max = 100;
    private int progress;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /** Length of an animated progress change, as ProgressBar's. */
    private static final long ANIMATION_MS = 80;
    private ValueAnimator animator;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stroke widths and text size are given in dp and scaled here to pixels.
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * density);
        ringPaint.setColor(0x55FFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(3 * density);
        arcPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
    }

    public synchronized void setMax(int max) {
        this.max = max;
        postInvalidate();
    }

    public synchronized void setProgress(int progress) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Example: with max 100, 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    /**
     * As ProgressBar's: with animate the arc moves from the shown progress to the new one.
     */
    public synchronized void setProgress(int progress, boolean animate) {
        if (!animate) {
            setProgress(progress);
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the progress now shown, which is the last animated value if an earlier
        // animation was cut short, so the arc moves on without a jump.
        animator = ValueAnimator.ofInt(this.progress, Math.max(0, Math.min(progress, max)));
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                CircleProgressView.this.progress = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = arcPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // The oval is inset by a full stroke width on each side. Example: a 100×60 view with a 6
        // px stroke gives size 60, left 26, top 6 and an oval 48 px across, centred horizontally.
        float left = (getWidth() - size) / 2 + stroke;
        float top = (getHeight() - size) / 2 + stroke;
        oval.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // Example: progress 30 of max 120 sweeps 90 degrees clockwise from the top, where the -90
        // start puts it; with max 0 no arc is drawn.
        float sweep = max > 0 ? 360f * progress / max : 0;
        canvas.drawArc(oval, -90, sweep, false, arcPaint);
        // Integer division rounds down, so 1 of 3 shows 33%.
        int percent = max > 0 ? progress * 100 / max : 0;
        // ascent is negative, so subtracting half the sum of descent and ascent puts the text's
        // vertical middle on the oval's centre.
        float y = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(percent + "%", oval.centerX(), y, textPaint);
    }
}
