/*
 * Routes every setText through AlxUrlTextView.withLinks with no colour, so links keep the paint's
 * link colour but lose the underline.
 */
package com.mm.michat.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.mm.framework.widget.RoundButton;

/**
 * A RoundButton whose text may hold HTML and links, shown and opened as AlxUrlTextView does.
 */
public class AlxUrlRoundButton extends RoundButton {

    public AlxUrlRoundButton(Context context) {
        super(context);
    }

    public AlxUrlRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlxUrlRoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        CharSequence linked = AlxUrlTextView.withLinks(this, text, null);
        // A new Spanned result is set as SPANNABLE; when withLinks returns the same object, the
        // caller's buffer type is kept.
        super.setText(linked, linked == text ? type : BufferType.SPANNABLE);
    }
}
