/*
 * Clips the normal image drawing to an oval that is rebuilt whenever the view's size changes; the
 * oval sits inside the padding, so padding leaves a margin around the picture.
 */
package com.mm.framework.shinebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its picture through an oval shape (a round head photo).
 */
public class PorterShapeImageView extends ImageView {
    private final Path shapePath = new Path();
    private final RectF bounds = new RectF();

    public PorterShapeImageView(Context context) {
        super(context);
    }

    public PorterShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PorterShapeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: 100×100 with 10px padding gives an oval from (10,10) to (90,90), a circle 80px
        // wide; a non-square view gives an ellipse. Padding changed later takes effect only at the
        // next size change.
        bounds.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        shapePath.reset();
        shapePath.addOval(bounds, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring limit the clip to this drawing, so later drawing on the same canvas
        // is not clipped.
        int save = canvas.save();
        canvas.clipPath(shapePath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
