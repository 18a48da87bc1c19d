/*
 * Keeps a clear button inside a text field. The constructor picks the icon and hides it. The text
 * watcher and onFocusChanged show the icon only while the field has focus and holds text.
 * onTouchEvent treats a lift inside the icon's strip as a request to empty the field. The icon is
 * swapped in and out as the right compound drawable, so the other three compound drawables are
 * kept as they are.
 */
package com.mm.michat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear icon at its right end: the icon shows while the field has focus and
 * text, and a tap on it empties the field. The icon is the right compound drawable of the XML,
 * or the platform's clear icon when none is set.
 */
public class ClearEditText extends EditText {

    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the right drawable, so one set in XML is reused as the clear icon.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // 18dp in pixels, e.g. 36 at density 2. setCompoundDrawables draws with the drawable's own
        // bounds, so without setBounds the icon would have no size.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        clearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // hasFocus is checked because the text can also change while another view has
                // focus.
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right drawable is non-null only while the icon shows, so taps do nothing while it is
        // hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The strip lies between the total right padding and the plain right padding. With
            // width 300, padding 10, no drawable padding and a 36px icon, it runs from x 254 to
            // 290.
            boolean onIcon = event.getX() > getWidth() - getTotalPaddingRight()
                    && event.getX() < getWidth() - getPaddingRight();
            if (onIcon) {
                // Emptying the text fires onTextChanged, which hides the icon again. Returning
                // true keeps the lift from reaching the field.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Rebuilds the four compound drawables with only the right one changed; false leaves the right
     * slot empty.
     */
    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }
}
