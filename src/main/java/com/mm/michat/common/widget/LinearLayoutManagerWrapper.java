/*
 * Wraps LinearLayoutManager.onLayoutChildren in a try block. An IndexOutOfBoundsException thrown
 * during a layout pass is printed and swallowed instead of reaching the caller; all other
 * behaviour is the parent's.
 */
package com.mm.michat.common.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * A LinearLayoutManager that survives the RecyclerView's "Inconsistency detected" error, thrown when
 * an adapter's data changes without the matching notify call: that layout pass is dropped instead
 * of crashing, and the next one lays out the current data.
 */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    public LinearLayoutManagerWrapper(Context context) {
        super(context);
    }

    public LinearLayoutManagerWrapper(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
