/*
 * Draws the radar from scratch in each onDraw. setSearching turns the sweep on or off and restarts
 * its clock. While the sweep is on, every onDraw schedules the next frame, so the animation loops
 * until setSearching(false) lets it stop.
 */
package com.mm.michat.call.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Radar of the speed-match screen: three rings and, while searching, a sweep line turning once
 * every two seconds.
 */
public class RadarScanView extends View {
    private static final long TURN_MILLIS = 2000;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean searching;
    private long startTime;

    public RadarScanView(Context context) {
        this(context, null);
    }

    public RadarScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2f);
        ringPaint.setColor(Color.argb(120, 255, 255, 255));
        sweepPaint.setStrokeWidth(4f);
        sweepPaint.setColor(Color.argb(200, 255, 90, 127));
    }

    /** Starts or stops the sweep. */
    public void setSearching(boolean searching) {
        this.searching = searching;
        startTime = System.currentTimeMillis();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is 2 px short of the half-size so the outer ring's 2 px stroke stays inside
        // the view; the rings sit at one third, two thirds and all of this radius.
        float radius = Math.min(cx, cy) - 2f;
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, radius * i / 3f, ringPaint);
        }
        if (searching) {
            // Example: 2500 ms after the start, 2500 % 2000 = 500, so the angle is π/2 and, with y
            // growing downward, the line points straight down. At 0 it points right, so the sweep
            // turns clockwise.
            double angle = 2 * Math.PI * ((System.currentTimeMillis() - startTime) % TURN_MILLIS) / TURN_MILLIS;
            canvas.drawLine(cx, cy, (float) (cx + radius * Math.cos(angle)), (float) (cy + radius * Math.sin(angle)), sweepPaint);
            postInvalidateOnAnimation();
        }
    }
}
