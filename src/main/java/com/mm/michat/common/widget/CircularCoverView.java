/*
 * Paints the cover colour over everything outside a rounded rectangle the size of the view, so
 * only the rounded window shows what lies beneath. setRadians and setCoverColor store values and
 * invalidate; onDraw rebuilds the path from them on every draw.
 */
package com.mm.michat.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Laid over a preview to round its corners: the area outside a rounded rectangle (one radius per
 * corner, in px, set with setRadians) is painted in the cover colour (white unless set). Equal
 * radii of half the side give a round window.
 */
public class CircularCoverView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Eight values, an x and a y radius per corner, in the order top-left, top-right,
     * bottom-right, bottom-left that Path.addRoundRect reads. They are all zero until setRadians
     * is called, which gives a square window and leaves nothing covered.
     */
    private final float[] radii = new float[8];
    private int coverColor = Color.WHITE;

    public CircularCoverView(Context context) {
        this(context, null);
    }

    public CircularCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Each corner gets the same x and y radius. leftBottom goes into the last pair and rightBottom
     * into the pair before it, following the clockwise order of addRoundRect.
     */
    public void setRadians(int leftTop, int rightTop, int leftBottom, int rightBottom) {
        radii[0] = radii[1] = leftTop;
        radii[2] = radii[3] = rightTop;
        radii[4] = radii[5] = rightBottom;
        radii[6] = radii[7] = leftBottom;
        invalidate();
    }

    public void setCoverColor(int coverColor) {
        this.coverColor = coverColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        path.reset();
        // With even-odd filling, the full rectangle and the rounded one inside it are filled only
        // where they don't overlap, that is in the corners outside the curves. The reset above
        // keeps paths from earlier draws from piling up.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, w, h, Path.Direction.CW);
        path.addRoundRect(new RectF(0, 0, w, h), radii, Path.Direction.CW);
        paint.setColor(coverColor);
        canvas.drawPath(path, paint);
    }
}
