/*
 * Rounds the corners of everything drawn inside a FrameLayout. dispatchDraw builds a
 * rounded-rectangle path from the current size and the fixed radius, clips to it, lets the
 * children draw, and restores the canvas.
 */
package com.mm.michat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose content is clipped to a rectangle with rounded corners (8dp).
 */
public class RoundLayout extends FrameLayout {

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public RoundLayout(Context context) {
        this(context, null);
    }

    public RoundLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 8dp in pixels, e.g. 24 at density 3; the value is fixed at construction.
        radius = 8 * context.getResources().getDisplayMetrics().density;
        // Turns on the layout's own draw pass, which a ViewGroup skips by default.
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
