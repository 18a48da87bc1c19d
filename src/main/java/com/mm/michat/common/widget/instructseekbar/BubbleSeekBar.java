/*
 * Draws a horizontal track with a filled part from the minimum to the thumb, optional section
 * marks and labels, a round thumb, and a round value bubble above the thumb, all laid out from the
 * builder held in config. Until applyConfig runs, config is null: measuring falls back to View's
 * default, and nothing is drawn or handled on touch. The geometry helpers thumbRadius,
 * bubbleRadius, left, right and trackY feed both onMeasure and onDraw. xOf and valueAt map between
 * values and x positions, so drawing and touch agree.
 */
package com.mm.michat.common.widget.instructseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.BubbleConfigBuilder;

/**
 * A seek bar with a bubble over its thumb that shows the value. Everything it draws and how it
 * reacts comes from a {@link BubbleConfigBuilder} handed over by applyConfig: range and progress,
 * track and second-track (progress) colours and sizes, thumb size, colour and border, section marks
 * and texts, the progress text in the thumb, the bubble's size, colour and text, touch-to-seek,
 * seek-by-step, reverse direction, and whether the bubble always shows or hides after a drag.
 * Sizes in the builder are pixels (its setters convert from dp/sp).
 */
public class BubbleSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Null until applyConfig; the geometry helpers read it without a check, so they run only
     * behind the null guards of onMeasure, onDraw and onTouchEvent.
     */
    private BubbleConfigBuilder config;
    private float progress;
    /**
     * True while a drag runs, and stays true after it ends when autoHide is off; onDraw shows the
     * bubble whenever it is set.
     */
    private boolean dragging;

    public BubbleSeekBar(Context context) {
        super(context);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Takes over every setting of the builder and redraws. */
    public void applyConfig(BubbleConfigBuilder builder) {
        config = builder;
        progress = clamp(builder.progressValue);
        // A layout pass is needed because the measured height depends on the thumb, bubble and
        // section-text sizes.
        requestLayout();
        invalidate();
    }

    private float clamp(float value) {
        if (config == null) return value;
        // Ordering the bounds first lets a builder with min above max still clamp, e.g. min 100,
        // max 0 and value 150 give 100.
        float lo = Math.min(config.min, config.max), hi = Math.max(config.min, config.max);
        return Math.max(lo, Math.min(hi, value));
    }

    private float thumbRadius() {
        // Half the larger of the thumb size and twice the track thickness, plus one pixel; e.g.
        // thumb 20 with track sizes 4 and 6 gives max(20, 12) / 2 + 1 = 11.
        return Math.max(config.thumbSizeDp, Math.max(config.trackSizeDp, config.trackHeight) * 2) / 2f + 1;
    }

    private float bubbleRadius() {
        // Never narrower than the thumb; with bubble size 30 and the thumb above, 15.
        return Math.max(config.bubbleSizeDp, thumbRadius() * 2) / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (config == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Stacks the bubble, an 8-pixel gap, the thumb and, with section texts, room for one label
        // line; with the sizes above and no texts that is 30 + 8 + 22 = 60 plus padding.
        int height = (int) (thumbRadius() * 2 + bubbleRadius() * 2 + 8 + (config.sectionText ? textSize() * 1.5f : 0));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private float textSize() {
        int size = config.trackTextSizeDp > 0 ? config.trackTextSizeDp : config.textSizeSp;
        return size > 0 ? size : 24;
    }

    private float left() {
        // The track ends are inset by the bubble radius, so a bubble over either end stays inside
        // the view.
        return getPaddingLeft() + bubbleRadius();
    }

    private float right() {
        return getWidth() - getPaddingRight() - bubbleRadius();
    }

    private float trackY() {
        return getPaddingTop() + bubbleRadius() * 2 + 8 + thumbRadius();
    }

    /** Where a value sits along the track; reverse puts the minimum on the right. */
    private float xOf(float value) {
        float span = config.max - config.min;
        // A zero span puts every value at the left end instead of dividing by zero; e.g. min 0,
        // max 100 and value 25, over left 15 and right 315, give 15 + 0.25 * 300 = 90, or 240 when
        // reversed.
        float fraction = span == 0 ? 0 : (value - config.min) / span;
        if (config.reverse) fraction = 1 - fraction;
        return left() + fraction * (right() - left());
    }

    private float valueAt(float x) {
        float width = right() - left();
        float fraction = width <= 0 ? 0 : Math.max(0, Math.min(1, (x - left()) / width));
        if (config.reverse) fraction = 1 - fraction;
        float value = config.min + fraction * (config.max - config.min);
        // With seekByStep the value snaps to the nearest of sectionCount equal steps; e.g. min 0,
        // max 100 and four sections give step 25, so 37 rounds to 25 and 38 to 50.
        if (config.seekByStep && config.sectionCount > 0) {
            float step = (config.max - config.min) / config.sectionCount;
            value = config.min + Math.round((value - config.min) / step) * step;
        }
        return clamp(value);
    }

    private String label(float value) {
        return value == (int) value ? String.valueOf((int) value) : String.format("%.1f", value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (config == null) return;
        float y = trackY();
        float thumbX = xOf(progress);
        float startX = xOf(config.min);
        float trackHalf = Math.max(1, Math.max(config.trackSizeDp, config.trackHeight) / 2f);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(config.trackColor);
        rect.set(left(), y - trackHalf, right(), y + trackHalf);
        canvas.drawRoundRect(rect, trackHalf, trackHalf, paint);
        paint.setColor(config.secondTrackColor);
        rect.set(Math.min(startX, thumbX), y - trackHalf, Math.max(startX, thumbX), y + trackHalf);
        canvas.drawRoundRect(rect, trackHalf, trackHalf, paint);

        if ((config.sectionMark || config.sectionText) && config.sectionCount > 0) {
            paint.setTextSize(textSize());
            paint.setTextAlign(Paint.Align.CENTER);
            // Inclusive bound: sectionCount sections have sectionCount + 1 marks, both ends
            // included.
            for (int i = 0; i <= config.sectionCount; i++) {
                float value = config.min + (config.max - config.min) * i / config.sectionCount;
                float x = xOf(value);
                if (config.sectionMark) {
                    paint.setColor(x <= Math.max(startX, thumbX) && x >= Math.min(startX, thumbX)
                            ? config.secondTrackColor : config.trackColor);
                    canvas.drawCircle(x, y, trackHalf * 2, paint);
                }
                if (config.sectionText) {
                    paint.setColor(config.sectionTextColor);
                    canvas.drawText(label(value), x, y + thumbRadius() + textSize() * 1.2f, paint);
                }
            }
        }

        float r = thumbRadius();
        paint.setColor(config.thumbBorderColor);
        canvas.drawCircle(thumbX, y, r, paint);
        paint.setColor(config.thumbColor);
        // Drawing the thumb colour two pixels smaller over the border colour leaves a two-pixel
        // border ring.
        canvas.drawCircle(thumbX, y, Math.max(1, r - 2), paint);
        if (config.thumbText || config.progressText) {
            paint.setColor(config.bubbleTextColor);
            paint.setTextSize(config.thumbTextSizeSp > 0 ? config.thumbTextSizeSp : r);
            paint.setTextAlign(Paint.Align.CENTER);
            // Moving the baseline by half of ascent plus descent centres the text vertically on
            // the thumb centre.
            canvas.drawText(label(progress), thumbX, y - (paint.ascent() + paint.descent()) / 2, paint);
        }

        if (config.alwaysShowBubble || dragging) {
            float br = bubbleRadius();
            float by = getPaddingTop() + br;
            paint.setColor(config.bubbleColor);
            canvas.drawCircle(thumbX, by, br, paint);
            paint.setColor(config.bubbleTextColor);
            int textPx = config.bubbleTextSizeSp > 0 ? config.bubbleTextSizeSp : config.bubbleTextSizeDp;
            paint.setTextSize(textPx > 0 ? textPx : br);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(label(progress), thumbX, by - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (config == null || !isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only the x distance is tested: a down within one thumb diameter of the thumb
                // centre counts as on the thumb, at any height.
                boolean onThumb = Math.abs(event.getX() - xOf(progress)) <= thumbRadius() * 2;
                // Off the thumb the gesture is refused unless touchToSeek is set, in which case
                // the thumb jumps to the touch point.
                if (!onThumb && !config.touchToSeek) return false;
                dragging = true;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                progress = valueAt(event.getX());
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    progress = valueAt(event.getX());
                    invalidate();
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // The last position is applied on cancel as well as on lift.
                    progress = valueAt(event.getX());
                    // with auto-hide the bubble goes when the finger lifts; without, it stays
                    dragging = !config.autoHide;
                    invalidate();
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
