/*
 * Adds no behaviour of its own: each of the three constructors passes its arguments unchanged to
 * the framework CircleImageView, so layouts can inflate it under this package's name.
 */
package com.mm.michat.chat.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round image view under the chat package's name; it is the framework's CircleImageView.
 */
public class CircleImageView extends com.mm.framework.widget.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
