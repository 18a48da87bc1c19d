/*
 * Clips the web view's own drawing to a rectangle rounded only at its two top corners. The clip
 * path is rebuilt on every draw, so it follows the current size and scroll.
 */
package com.mm.michat.liveroom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView whose top corners are rounded (it sits at the top edge of the live-room bottom sheets).
 */
public class CornersWebView extends WebView {
    private final Path clipPath = new Path();
    private final float radius;

    public CornersWebView(Context context) {
        this(context, null);
    }

    public CornersWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 10 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Web content is drawn in scrolled coordinates, so the clip rectangle is shifted by the
        // scroll offset to stay over the visible area.
        int x = getScrollX();
        int y = getScrollY();
        clipPath.reset();
        // Radii are x/y pairs in the order top-left, top-right, bottom-right, bottom-left; at
        // density 3 the 10dp radius gives 30px top corners and square bottom corners.
        float[] radii = {radius, radius, radius, radius, 0, 0, 0, 0};
        clipPath.addRoundRect(new RectF(x, y, x + getWidth(), y + getHeight()), radii, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
