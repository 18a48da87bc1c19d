// Replacement (small, working) for RangeSeekBar's RangeSeekBar: a track with two thumbs choosing a range inside
// [min, max], the thumbs kept at least minInterval apart and moved by dragging; every change is reported to the
// listener (isFromUser true for drags).
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.RangeChangedListener;

public class RangeSeekBar extends View {

    private float minValue = 0f;
    private float maxValue = 100f;
    private float minInterval = 0f;
    private float leftValue = 0f;
    private float rightValue = 100f;
    private RangeChangedListener listener;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    /** The thumb being dragged: 0 none, 1 left, 2 right. */
    private int dragging;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackPaint.setColor(0xFFD7D7D7);
        trackPaint.setStrokeWidth(2 * density);
        rangePaint.setColor(0xFFFF6699);
        rangePaint.setStrokeWidth(2 * density);
        thumbPaint.setColor(0xFFFFFFFF);
    }

    public void setOnRangeChangedListener(RangeChangedListener listener) {
        this.listener = listener;
    }

    public void setRange(float min, float max, float minInterval) {
        this.minValue = min;
        this.maxValue = max;
        this.minInterval = minInterval;
        setProgress(leftValue, rightValue);
    }

    public void setProgress(float left, float right) {
        update(left, right, false);
    }

    private void update(float left, float right, boolean fromUser) {
        left = Math.max(minValue, Math.min(left, maxValue));
        right = Math.max(minValue, Math.min(right, maxValue));
        if (right - left < minInterval) {
            if (dragging == 1) {
                left = right - minInterval;
            } else {
                right = left + minInterval;
            }
            if (right > maxValue) {
                right = maxValue;
                left = maxValue - minInterval;
            }
            if (left < minValue) {
                left = minValue;
                right = minValue + minInterval;
            }
        }
        leftValue = left;
        rightValue = right;
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, fromUser);
        }
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        return Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float xOf(float value) {
        float span = maxValue - minValue;
        return trackStart() + (span == 0 ? 0 : (value - minValue) / span) * trackWidth();
    }

    private float valueAt(float x) {
        float fraction = Math.max(0f, Math.min(1f, (x - trackStart()) / trackWidth()));
        return minValue + fraction * (maxValue - minValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        canvas.drawLine(trackStart(), cy, trackStart() + trackWidth(), cy, trackPaint);
        float l = xOf(leftValue);
        float r = xOf(rightValue);
        canvas.drawLine(l, cy, r, cy, rangePaint);
        canvas.drawCircle(l, cy, thumbRadius, thumbPaint);
        canvas.drawCircle(r, cy, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                dragging = Math.abs(x - xOf(leftValue)) <= Math.abs(x - xOf(rightValue)) ? 1 : 2;
                if (listener != null) {
                    listener.onStartTrackingTouch(this, dragging == 1);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 1) {
                    update(Math.min(valueAt(event.getX()), rightValue), rightValue, true);
                } else if (dragging == 2) {
                    update(leftValue, Math.max(valueAt(event.getX()), leftValue), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0 && listener != null) {
                    listener.onStopTrackingTouch(this, dragging == 1);
                }
                dragging = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
