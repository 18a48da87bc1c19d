/*
 * Label chip for a profile: 12sp grey single-line text, centred, with padding and an outlined,
 * rounded background. The sizes are set in dp and converted to pixels with the screen density.
 */
package com.mm.michat.personal.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** A label chip on a user's profile: small text in a rounded, outlined box. */
public class LabelTextviewForUserinfo extends TextView {

    public LabelTextviewForUserinfo(Context context) {
        this(context, null);
    }

    public LabelTextviewForUserinfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        setTextSize(12);
        setTextColor(Color.parseColor("#666666"));
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        // dp to pixels, e.g. at density 2 the padding is 20px across and 8px down.
        int h = (int) (10 * density);
        int v = (int) (4 * density);
        setPadding(h, v, h, v);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(12 * density);
        // The outline is one dp wide but never thinner than 1px, e.g. 3px at density 3 and 1px at
        // density 0.75.
        background.setStroke((int) Math.max(1, density), Color.parseColor("#dddddd"));
        setBackground(background);
    }
}
