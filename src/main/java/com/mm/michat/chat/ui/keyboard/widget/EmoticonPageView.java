/*
 * A layout holding one GridView that fills it, with centred, stretched columns, a transparent
 * selector and no vertical scroll bar. Callers reach the grid through getEmoticonsGridView to set
 * its adapter, and set the column count through setNumColumns.
 */
package com.mm.michat.chat.ui.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.RelativeLayout;

/**
 * One page of the emoticon panel: a grid of emoticon cells.
 */
public class EmoticonPageView extends RelativeLayout {
    private final GridView mGvEmotion;

    public EmoticonPageView(Context context) {
        this(context, null);
    }

    public EmoticonPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGvEmotion = new GridView(context);
        mGvEmotion.setGravity(Gravity.CENTER);
        mGvEmotion.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        mGvEmotion.setSelector(android.R.color.transparent);
        mGvEmotion.setVerticalScrollBarEnabled(false);
        addView(mGvEmotion, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public GridView getEmoticonsGridView() {
        return mGvEmotion;
    }

    /**
     * Takes the emoticons-per-row count, the field named row in the page entities, as the grid's
     * column count.
     */
    public void setNumColumns(int row) {
        mGvEmotion.setNumColumns(row);
    }
}
