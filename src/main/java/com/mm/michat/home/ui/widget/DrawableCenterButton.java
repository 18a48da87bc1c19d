/*
 * Shifts the whole drawing right so that drawable, gap and text sit centred between the side
 * paddings. Without a left drawable it draws as a plain TextView.
 */
package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A button whose left drawable and text are centred together as one group.
 */
public class DrawableCenterButton extends TextView {

    public DrawableCenterButton(Context context) {
        super(context);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            float textWidth = getPaint().measureText(getText().toString());
            // The group's width is text, drawable and the gap between them, e.g. 100 px of text, a
            // 40 px icon and 10 px padding give 150.
            float bodyWidth = textWidth + left.getBounds().width() + getCompoundDrawablePadding();
            canvas.save();
            // Half the spare width: with 400 px of content that is (400 - 150) / 2 = 125 px.
            canvas.translate((getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2, 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
