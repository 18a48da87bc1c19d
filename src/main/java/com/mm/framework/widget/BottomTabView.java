/*
 * Centres a TextView's icon and label; the icon comes from its drawableTop, set by the layout or a
 * caller.
 */
package com.mm.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One entry of a bottom action bar: its icon (drawableTop) above its title, centred.
 */
public class BottomTabView extends TextView {

    public BottomTabView(Context context) {
        this(context, null);
    }

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so it overrides any gravity from the layout.
        setGravity(Gravity.CENTER);
    }
}
