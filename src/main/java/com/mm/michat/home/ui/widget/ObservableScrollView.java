/*
 * Two hooks feed one listener. onScrollChanged reports every position change, whether from a drag,
 * a fling or a programmatic scroll. onTouchEvent adds a final report when the gesture ends.
 */
package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scroll position: while scrolling with confirm false, and once
 * more with confirm true when the finger is lifted.
 */
public class ObservableScrollView extends ScrollView {
    private OnConfirmListener listener;

    public interface OnConfirmListener {
        void onScroll(int scrollX, int scrollY, boolean confirm);
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScroll(l, t, false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The base class handles the event first, so the reported position includes this last
        // move.
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        // Cancel counts as lifting too; a fling that keeps going afterwards is reported with
        // confirm false.
        if (listener != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            listener.onScroll(getScrollX(), getScrollY(), true);
        }
        return handled;
    }
}
