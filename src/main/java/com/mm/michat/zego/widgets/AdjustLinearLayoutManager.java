/*
 * Adds no behaviour of its own: the only constructor forwards the context to
 * LinearLayoutManagerWrapper, so all layout work is done by the parent class.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;

import com.mm.michat.common.widget.LinearLayoutManagerWrapper;

/**
 * The vertical list manager of TrendsListFragment: the app's LinearLayoutManagerWrapper (drops a
 * layout pass that hits an adapter inconsistency instead of crashing) under the name that screen uses.
 */
public class AdjustLinearLayoutManager extends LinearLayoutManagerWrapper {

    public AdjustLinearLayoutManager(Context context) {
        super(context);
    }
}
