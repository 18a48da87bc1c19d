/*
 * Builds a horizontal row in code from styled attributes: icon, left text, right text, icon, added
 * in that order. The left text has weight 1 and zero width, so it takes all free space and pushes
 * the right text and right icon to the far end. Only the two texts are kept as fields; the setters
 * change them after inflation.
 */
package com.mm.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * A settings row: an optional left icon (stv_leftIcon), the left text (stv_leftText), the right text
 * (stv_rightText) and an optional right icon such as an arrow (stv_rightIcon), vertically centred.
 */
public class SuperTextView extends LinearLayout {

    private final TextView leftTextView;
    private final TextView rightTextView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Pixel scale used for the 10dp gap between an icon and its text.
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        Drawable leftIcon = a.getDrawable(R.styleable.SuperTextView_stv_leftIcon);
        Drawable rightIcon = a.getDrawable(R.styleable.SuperTextView_stv_rightIcon);
        String leftText = a.getString(R.styleable.SuperTextView_stv_leftText);
        String rightText = a.getString(R.styleable.SuperTextView_stv_rightText);
        int leftColor = a.getColor(R.styleable.SuperTextView_stv_leftTextColor, 0xff333333);
        int rightColor = a.getColor(R.styleable.SuperTextView_stv_rightTextColor, 0xff999999);
        // Text size defaults to 15sp converted with scaledDensity, e.g. 45px at scaledDensity 3.0;
        // an explicit stv_textSize is read in pixels.
        float textSize = a.getDimension(R.styleable.SuperTextView_stv_textSize, 15 * context.getResources().getDisplayMetrics().scaledDensity);
        a.recycle();

        // E.g. density 3.0 gives a 30px gap.
        int gap = (int) (10 * density);
        // A missing icon adds no view and no gap.
        if (leftIcon != null) {
            ImageView leftImage = new ImageView(context);
            leftImage.setImageDrawable(leftIcon);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.rightMargin = gap;
            addView(leftImage, lp);
        }
        // Created even when stv_leftText is absent, so the setters always have a view to write to.
        leftTextView = new TextView(context);
        leftTextView.setText(leftText);
        leftTextView.setTextColor(leftColor);
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        addView(leftTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        rightTextView = new TextView(context);
        rightTextView.setText(rightText);
        rightTextView.setTextColor(rightColor);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Wraps its content, so long right text narrows the weighted left text rather than the
        // other way round.
        addView(rightTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (rightIcon != null) {
            ImageView rightImage = new ImageView(context);
            rightImage.setImageDrawable(rightIcon);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = gap;
            addView(rightImage, lp);
        }
    }

    /**
     * Changes only the text; colour and size stay as set from the attributes.
     */
    public void setLeftString(CharSequence text) {
        leftTextView.setText(text);
    }

    public void setRightString(CharSequence text) {
        rightTextView.setText(text);
    }

    // Some callers use these names for the same two texts.
    public void setText(CharSequence text) { setLeftString(text); }

    public void setRightText(CharSequence text) { setRightString(text); }
}
