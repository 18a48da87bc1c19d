/*
 * A frame holding one centred text view whose text setTitle replaces; both constructors build the
 * same view, and the attributes only reach FrameLayout.
 */
package com.webank.facelight.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The title bar above the face verification pages: a centred title. */
public class TitleBar extends FrameLayout {
    private final TextView titleView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        // Size 17 is in scaled pixels, the default unit of setTextSize; 0xff333333 is an opaque
        // dark grey in ARGB.
        titleView.setTextSize(17);
        titleView.setTextColor(0xff333333);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
