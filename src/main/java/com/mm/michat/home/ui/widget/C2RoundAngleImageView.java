/*
 * Clips the image to a rounded rectangle at draw time. The radius is fixed once in pixels from the
 * screen density, and each onDraw rebuilds the reused path for the current size.
 */
package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView clipped to a rounded rectangle (corner radius 8dp).
 */
public class C2RoundAngleImageView extends ImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public C2RoundAngleImageView(Context context) {
        this(context, null);
    }

    public C2RoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public C2RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 8dp in pixels: at density 3 the radius is 24 px.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first layout the size is 0, and the image is then drawn unclipped.
        if (radius > 0 && getWidth() > 0 && getHeight() > 0) {
            path.reset();
            rect.set(0, 0, getWidth(), getHeight());
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
            // Restoring to this count removes the clip, so later drawing on the canvas is not cut.
            int save = canvas.save();
            canvas.clipPath(path);
            super.onDraw(canvas);
            canvas.restoreToCount(save);
        } else {
            super.onDraw(canvas);
        }
    }
}
