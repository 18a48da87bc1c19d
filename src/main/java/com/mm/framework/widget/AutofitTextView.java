/*
 * Fits one line of text to its width by stepping the size down from the size it was created with,
 * rechecking after every layout and every text change.
 */
package com.mm.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A single-line TextView that shrinks its text size (down to 8sp) until the text fits its width.
 */
public class AutofitTextView extends TextView {
    private float maxTextSize;

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        maxTextSize = getTextSize();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        refit(right - left);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refit(getWidth());
    }

    private void refit(int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        // No room yet, or a zero ceiling as while the superclass constructor sets the text, leaves
        // the size alone.
        if (available <= 0 || maxTextSize <= 0) {
            return;
        }
        float min = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
        float size = maxTextSize;
        float current = getTextSize();
        getPaint().setTextSize(size);
        String text = getText().toString();
        // Shrinks one pixel per step: e.g. from 40px, text measuring 130px in a 100px space is
        // retried at 39, 38 and so on until it fits or reaches 8sp.
        while (size > min && getPaint().measureText(text) > available) {
            size -= 1;
            getPaint().setTextSize(size);
        }
        // The paint's own size is put back before setTextSize, so the new size is applied through
        // the TextView rather than left only on the paint.
        getPaint().setTextSize(current);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
