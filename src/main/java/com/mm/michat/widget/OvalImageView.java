/*
 * Clips an ImageView's drawing to an oval. Each draw rebuilds the oval path from the current width
 * and height, clips the canvas to it, draws the image, then restores the canvas.
 */
package com.mm.michat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is clipped to the oval of its bounds (a circle when it is square).
 */
public class OvalImageView extends ImageView {

    /**
     * The path and rectangle are kept as fields so no objects are allocated while drawing.
     */
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public OvalImageView(Context context) {
        super(context);
    }

    public OvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OvalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, 120x80 gives an ellipse 120 wide and 80 tall, and 100x100 gives a circle.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addOval(bounds, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring removes the clip, so drawing done after onDraw is not cut.
        canvas.restoreToCount(save);
    }
}
