/*
 * Turns a set of views on a sphere. setAdapter or onChange rebuilds one child and one TagPoint per
 * adapter item. A main-thread runnable rotates the TagCloud every 16 ms and requests layout.
 * onLayout places each child at its point's projection around the centre, scaled and faded. The
 * loop runs only while the view is attached, and a drag changes the rotation step the loop keeps
 * applying.
 */
package com.mm.michat.widget.tagcloudlib.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import unnamed.BaseViewAdapter;
import unnamed.TagCloud;
import unnamed.TagPoint;

/**
 * A sphere of views that turns slowly on its own: the adapter's views are placed on a sphere
 * (TagCloud), projected onto the view, scaled and faded by depth; a drag turns the sphere the way
 * the finger moves.
 */
public class TagCloudView extends ViewGroup implements BaseViewAdapter.DataObserver {

    /**
     * The delay between frames, about 60 per second.
     */
    private static final long FRAME_MS = 16;
    private static final float AUTO_SPEED = 0.4F;

    private BaseViewAdapter adapter;
    private TagCloud tagCloud;
    private float radius;
    /**
     * The rotation step per frame on each axis, passed to tagCloud.setRotation. It starts at
     * AUTO_SPEED and, after a drag, holds the drag's value.
     */
    private float angleX = AUTO_SPEED;
    private float angleY = AUTO_SPEED;
    private float downX;
    private float downY;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // The runnable reposts itself even with no cloud, so it keeps ticking until it is
            // removed on detach.
            if (tagCloud != null) {
                tagCloud.setRotation(angleX, angleY);
                tagCloud.update();
                requestLayout();
            }
            handler.postDelayed(this, FRAME_MS);
        }
    };

    public TagCloudView(Context context) {
        super(context);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseViewAdapter adapter) {
        this.adapter = adapter;
        // adapter must not be null. The view registers itself as the observer so data changes call
        // onChange.
        adapter.setObserver(this);
        onChange();
    }

    @Override
    public void onChange() {
        removeAllViews();
        // 0.8 of half the shorter side, e.g. 500x400 gives 160. Before the first layout the size
        // is 0, so the cloud is built with radius 1 and rebuilt from onSizeChanged.
        radius = Math.min(getWidth(), getHeight()) / 2f * 0.8f;
        tagCloud = new TagCloud(Math.max(1, (int) radius));
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // Points and children are added in the same index order after removeAllViews, so child
            // i belongs to point i; onLayout relies on this.
            tagCloud.addPoint(new TagPoint(i, 1));
            View child = adapter.getView(getContext(), i, this);
            addView(child);
        }
        // The points are arranged and projected once here, so the first layout has positions
        // before the loop's first tick.
        tagCloud.create(true);
        tagCloud.setRotation(angleX, angleY);
        tagCloud.update();
        requestLayout();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilds only when the new size gives a different radius.
        if (adapter != null && Math.min(w, h) / 2f * 0.8f != radius) {
            onChange();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are measured with no limits, so each keeps its natural size whatever the
        // cloud's size.
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (tagCloud == null || adapter == null) {
            return;
        }
        int centerX = (r - l) / 2;
        int centerY = (b - t) / 2;
        for (TagPoint point : tagCloud.getPoints()) {
            View child = getChildAt(point.getPosition());
            if (child == null) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Centres the child on its projected point: centre x 250, projected x 40 and width 60
            // give left 260.
            int left = (int) (centerX + point.getProjectedX() - w / 2f);
            int top = (int) (centerY + point.getProjectedY() - h / 2f);
            child.layout(left, top, left + w, top + h);
            child.setScaleX(point.getScale());
            child.setScaleY(point.getScale());
            adapter.setViewAlpha(child, point.getPosition(), point.getAlpha());
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                // nearer tags (larger scale) are drawn on top
                child.setTranslationZ(point.getScale());
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // The down event must be consumed to receive the moves that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (Math.abs(dx) > 2 || Math.abs(dy) > 2) {
                    // The step is the movement since the last event divided by the radius, times
                    // 10: a 16px drop with radius 160 gives angleX -1. Moves of 2px or less keep
                    // the current step, and the last value stays after the finger lifts.
                    angleX = -dy / Math.max(1f, radius) * 10f;
                    angleY = dx / Math.max(1f, radius) * 10f;
                }
                // The reference point moves with each event, so each step reflects only the latest
                // movement.
                downX = event.getX();
                downY = event.getY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps at most one turn loop queued when the view is attached again.
        handler.removeCallbacks(turn);
        handler.post(turn);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
