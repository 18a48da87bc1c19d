/*
 * In the constructor, sets a single line, marquee ellipsizing and an endless repeat limit of -1.
 * It always answers true to isFocused, since TextView runs a marquee only for a focused or
 * selected view; the text then scrolls whenever it is wider than the view.
 */
package com.mm.michat.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * A one-line text that scrolls as a marquee without needing focus: it always reports itself
 * focused, so a long prompt keeps running across the line.
 */
public class MarqueTextView extends AppCompatTextView {

    public MarqueTextView(Context context) {
        this(context, null);
    }

    public MarqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
