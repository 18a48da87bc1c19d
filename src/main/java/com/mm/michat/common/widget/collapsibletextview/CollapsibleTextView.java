/*
 * Holds a text view with a toggle below it. applyState sets the text's line limit from expanded,
 * and shows the toggle when the laid-out text has more than four lines or is already open. setDesc
 * resets to folded and calls applyState twice, once now and once after the next layout, because a
 * line count exists only once the text has a Layout. The toggle flips expanded, and a tap on the
 * text goes to the callback with the stored data.
 */
package com.mm.michat.common.widget.collapsibletextview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ClickCallback2;

/**
 * A text shown in at most four lines, with a "全文" toggle under it when it is longer; the toggle
 * opens the whole text and turns into "收起", which folds it again. A tap on the text itself
 * reports the item given with setDesc to the callback.
 */
public class CollapsibleTextView extends LinearLayout {

    private static final int COLLAPSED_LINES = 4;

    private final TextView descView;
    private final TextView toggleView;
    private boolean expanded;
    private ClickCallback2 callBack;
    /**
     * Any object the caller passes to setDesc, returned unchanged on a tap of the text.
     */
    private Object data;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        descView = new TextView(context);
        descView.setTextColor(0xff333333);
        descView.setTextSize(15);
        addView(descView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleView = new TextView(context);
        toggleView.setTextColor(0xff4a90e2);
        toggleView.setTextSize(15);
        toggleView.setVisibility(GONE);
        addView(toggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        descView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // the text stands alone here, so there is no list position to report
                    callBack.onclick(0, data);
                }
            }
        });
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the flag changes only the line limit and the toggle label; the text and
                // data stay as they are.
                expanded = !expanded;
                applyState();
            }
        });
    }

    public void setCallBack(ClickCallback2 callBack) {
        this.callBack = callBack;
    }

    /** Shows the text folded; data is what a tap on the text reports. */
    public void setDesc(CharSequence text, View view, Object data, TextView.BufferType bufferType) {
        this.data = data;
        // Each new text starts folded, even if the previous one was opened.
        expanded = false;
        descView.setText(text, bufferType);
        // A null or empty text hides the whole view, toggle included.
        setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
        applyState();
        // the line count is known only once the text is laid out
        descView.post(new Runnable() {
            @Override
            public void run() {
                applyState();
            }
        });
    }

    private void applyState() {
        descView.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        // Until the text has a Layout, it counts as short and the toggle stays hidden unless the
        // text is open; the posted second call in setDesc covers this.
        boolean longText = descView.getLayout() != null && descView.getLineCount() > COLLAPSED_LINES;
        toggleView.setVisibility(longText || expanded ? VISIBLE : GONE);
        toggleView.setText(expanded ? "收起" : "全文");
    }
}
