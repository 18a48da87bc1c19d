/*
 * A RecyclerView whose onTouchEvent always returns false. It never consumes a gesture itself, so
 * dragging does not scroll it, and events it declines go back up to its parent.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ZegoRecyclerView extends RecyclerView {
    public ZegoRecyclerView(Context context) {
        super(context);
    }

    public ZegoRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZegoRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 不对touch事件作处理
        return false;
    }
}
