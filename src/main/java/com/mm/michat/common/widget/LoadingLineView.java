/*
 * Animates by posting a frame runnable every 16ms that invalidates the view while it is loading
 * and shown. onDraw derives the line from the time elapsed since startLoading, so the picture
 * depends on the clock, not on how many frames ran. Visibility changes and detaching remove the
 * posted runnable, and becoming visible again while loading reposts it.
 */
package com.mm.michat.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin loading line under a video: while loading (and shown), a white line grows from the centre
 * to the full width and fades, again and again; stopLoading clears it.
 */
public class LoadingLineView extends View {

    private static final long CYCLE_MS = 800;
    private static final long FRAME_MS = 16;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean loading = false;
    private long startTime;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            // The loop ends itself once loading stops or the view is hidden, so no frame keeps
            // reposting in the background.
            if (loading && isShown()) {
                invalidate();
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public LoadingLineView(Context context) {
        this(context, null);
    }

    public LoadingLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    public void startLoading() {
        // A second start keeps the running cycle and its original start time.
        if (loading) {
            return;
        }
        loading = true;
        startTime = System.currentTimeMillis();
        // Removing the runnable first leaves at most one frame queued.
        removeCallbacks(frame);
        post(frame);
    }

    public void stopLoading() {
        loading = false;
        removeCallbacks(frame);
        invalidate();
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        removeCallbacks(frame);
        if (loading && isShown()) {
            post(frame);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(frame);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!loading) {
            return;
        }
        // Position within the 800ms cycle, from 0 up to just under 1. Example: 200ms in, fraction
        // is 0.25, each half of the line is width/8, so the line spans the middle quarter of the
        // view, and alpha is 255 × 0.75 = 191.
        float fraction = ((System.currentTimeMillis() - startTime) % CYCLE_MS) / (float) CYCLE_MS;
        float half = getWidth() / 2f * fraction;
        paint.setAlpha((int) (255 * (1f - fraction)));
        float centre = getWidth() / 2f;
        canvas.drawRect(centre - half, 0, centre + half, getHeight(), paint);
    }
}
