/*
 * Exposes the michat RoundImageView under the framework widget package, adding nothing of its own;
 * each constructor passes its arguments straight to the superclass.
 */
package com.mm.framework.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round-cornered image view under the widget library's name; it draws as
 * {@link com.mm.michat.home.ui.widget.RoundImageView}.
 */
public class RoundImageView extends com.mm.michat.home.ui.widget.RoundImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
