/*
 * MagicIndicator drives this view through IPagerNavigator. The pager's scroll callbacks set
 * currentIndex and offset, and onDraw turns those two values into a radius and colour for each
 * dot. onMeasure sizes the row from circleCount, maxRadius and circleSpacing. centerX uses the
 * same sums to centre the row, so drawing and the hit test in onTouchEvent agree on where each dot
 * is. Setters that change geometry request a new layout; the colour setters only redraw.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * A page indicator of small dots for MagicIndicator: the dot of the current page is drawn larger
 * and in the selected colour, growing and shrinking as the pages are swiped. Tapping a dot tells
 * the listener its index.
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {
    private int minRadius;
    private int maxRadius;
    private int circleSpacing;
    private int circleCount;
    private int normalCircleColor = Color.LTGRAY;
    private int selectedCircleColor = Color.GRAY;
    private int currentIndex;
    private float offset;
    private OnCircleClickListener circleClickListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnCircleClickListener {
        void onClick(int index);
    }

    public ScaleCircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Defaults at density 2: radii of 6 and 8 px, spacing of 16 px.
        minRadius = (int) (3 * density);
        maxRadius = (int) (4 * density);
        circleSpacing = (int) (8 * density);
    }

    public void setMinRadius(int minRadius) {
        this.minRadius = minRadius;
        requestLayout();
    }

    public void setMaxRadius(int maxRadius) {
        this.maxRadius = maxRadius;
        requestLayout();
    }

    public void setCircleSpacing(int circleSpacing) {
        this.circleSpacing = circleSpacing;
        requestLayout();
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        requestLayout();
    }

    public void setNormalCircleColor(int normalCircleColor) {
        this.normalCircleColor = normalCircleColor;
        invalidate();
    }

    public void setSelectedCircleColor(int selectedCircleColor) {
        this.selectedCircleColor = selectedCircleColor;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener circleClickListener) {
        this.circleClickListener = circleClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot gets a full 2 x maxRadius slot, so the row never resizes while dots scale. For
        // example, 3 dots with maxRadius 8 and spacing 16 give 48 + 32 = 80 px plus padding. A
        // count of zero or less measures as zero width.
        int width = circleCount <= 0 ? 0 : circleCount * maxRadius * 2 + (circleCount - 1) * circleSpacing + getPaddingLeft() + getPaddingRight();
        int height = maxRadius * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float centerX(int i) {
        // The row is centred in the whole width, ignoring padding: with width 100 and total 80,
        // start is 10, dot 0 sits at x 18 and dot 1 at x 50.
        int total = circleCount * maxRadius * 2 + (circleCount - 1) * circleSpacing;
        float start = (getWidth() - total) / 2f;
        return start + maxRadius + i * (maxRadius * 2 + circleSpacing);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        for (int i = 0; i < circleCount; i++) {
            float scale;
            // Only the current dot and the next one scale. At offset 0.3 the current dot has scale
            // 0.7, the next 0.3 and every other dot 0.
            if (i == currentIndex) {
                scale = 1 - offset;
            } else if (i == currentIndex + 1) {
                scale = offset;
            } else {
                scale = 0;
            }
            // With radii 6 and 8, a scale of 0.7 gives 6 + 2 x 0.7 = 7.4 px.
            float radius = minRadius + (maxRadius - minRadius) * scale;
            // The colour flips at the halfway point instead of fading; at offset exactly 0.5
            // neither dot is above 0.5, so both are drawn in the normal colour.
            paint.setColor(scale > 0.5f ? selectedCircleColor : normalCircleColor);
            canvas.drawCircle(centerX(i), cy, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lifted finger counts as a tap; down and move events are consumed but not acted
        // on.
        if (event.getAction() == MotionEvent.ACTION_UP && circleClickListener != null) {
            for (int i = 0; i < circleCount; i++) {
                // Each dot owns its radius plus half the gap on each side. With maxRadius 8 and
                // spacing 16, a tap within 16 px of a centre picks that dot, and the first match
                // wins.
                if (Math.abs(event.getX() - centerX(i)) <= maxRadius + circleSpacing / 2f) {
                    circleClickListener.onClick(i);
                    break;
                }
            }
        }
        // Returning true for every event, including down, keeps the gesture coming to this view so
        // that the up event can arrive.
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page left of the swipe and positionOffset runs from 0 to 1 towards the
        // next page, which matches the current/next pair that onDraw scales.
        currentIndex = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        // Offset is zeroed so the selected dot is drawn at full size straight away.
        offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
        invalidate();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }
}
