/*
 * Builds its own rounded background only when the layout gave none, picking the fill by pressed
 * state, and re-rounds it to half the height after each size change when asked.
 */
package com.mm.framework.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * A text button drawn on a rounded GradientDrawable in its own colours (rbtn_backgroundColor,
 * rbtn_backgroundPressColor while pressed, rbtn_strokeColor/rbtn_strokeWidth, rbtn_cornerRadius, or a
 * corner of half the height with rbtn_isRadiusHalfHeight). A background given in the layout
 * (android:background) is kept instead. The background stays a GradientDrawable, so callers may
 * cast getBackground() and recolour it.
 */
public class RoundButton extends TextView {

    private float cornerRadius;
    private boolean radiusHalfHeight;
    /**
     * Null when the layout supplied a background; onSizeChanged checks it before use.
     */
    private GradientDrawable roundBackground;

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundButton);
        int backgroundColor = a.getColor(R.styleable.RoundButton_rbtn_backgroundColor, 0x00000000);
        // Without a press colour the pressed fill equals the normal fill, so pressing shows no
        // change.
        int pressColor = a.getColor(R.styleable.RoundButton_rbtn_backgroundPressColor, backgroundColor);
        int strokeColor = a.getColor(R.styleable.RoundButton_rbtn_strokeColor, 0x00000000);
        int strokeWidth = a.getDimensionPixelSize(R.styleable.RoundButton_rbtn_strokeWidth, 0);
        cornerRadius = a.getDimension(R.styleable.RoundButton_rbtn_cornerRadius, 0f);
        radiusHalfHeight = a.getBoolean(R.styleable.RoundButton_rbtn_isRadiusHalfHeight, false);
        a.recycle();

        // Centres the text unless the layout set android:gravity itself.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "gravity") == null) {
            setGravity(Gravity.CENTER);
        }
        if (getBackground() == null) {
            roundBackground = new GradientDrawable();
            roundBackground.setShape(GradientDrawable.RECTANGLE);
            // The pressed state comes first because a ColorStateList takes the first matching
            // state set; the empty set matches everything.
            roundBackground.setColor(new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                    new int[]{pressColor, backgroundColor}));
            // A zero stroke width means no outline, whatever the stroke colour.
            if (strokeWidth > 0) {
                roundBackground.setStroke(strokeWidth, strokeColor);
            }
            roundBackground.setCornerRadius(cornerRadius);
            setBackground(roundBackground);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Applied only while this drawable is still the background, so one set later by a caller
        // is left alone; e.g. a height of 40px gives a 20px corner, replacing rbtn_cornerRadius.
        if (radiusHalfHeight && roundBackground != null && roundBackground == getBackground()) {
            roundBackground.setCornerRadius(h / 2f);
        }
    }
}
