/*
 * Builds its two children in code, with no layout file: a label above a 56 x 4 dp horizontal bar.
 * Callers push state in through setCheckPointCount and setCheckPointProgress. The last count is
 * kept as a string for getCurrentCheckPoint, and reset returns text, bar and flags to the empty
 * state.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The anchor's challenge checkpoint (闯关) badge: the current checkpoint and the progress (0-100)
 * towards the next one. The switching-host flag marks that the next update belongs to a newly
 * entered room.
 */
public class CheckPointView extends LinearLayout {
    private final TextView countText;
    private final ProgressBar progressBar;
    /**
     * Starts as "0" and goes back to "0" on reset, so a reader sees "0" before the first count
     * arrives.
     */
    private String currentCheckPoint = "0";
    private boolean switchingHost;

    public CheckPointView(Context context) {
        this(context, null);
    }

    public CheckPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        countText = new TextView(context);
        countText.setTextColor(Color.WHITE);
        countText.setTextSize(11);
        addView(countText);
        // The horizontal style attribute is required here; the plain constructor would produce a
        // spinner.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // Converts dp to pixels: at density 3 the bar becomes 168 x 12 px.
        int w = (int) (56 * context.getResources().getDisplayMetrics().density);
        int h = (int) (4 * context.getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(w, h));
    }

    public void setCheckPointCount(String checkPoint) {
        currentCheckPoint = checkPoint;
        // The raw string is wrapped in 第…关 by concatenation, so a null argument shows as 第null关.
        countText.setText("第" + checkPoint + "关");
    }

    public void setCheckPointProgress(int progress) {
        // ProgressBar clamps the value to 0..100, because the max was set to 100 in the
        // constructor.
        progressBar.setProgress(progress);
    }

    public void setCheckPointVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public String getCurrentCheckPoint() {
        return currentCheckPoint;
    }

    public boolean isSwitchingHost() {
        return switchingHost;
    }

    public void setSwitchHost(boolean switchingHost) {
        this.switchingHost = switchingHost;
    }

    public void reset() {
        currentCheckPoint = "0";
        switchingHost = false;
        countText.setText("");
        // The label is cleared rather than set to 第0关, so a reset badge shows no text while
        // currentCheckPoint reads "0".
        progressBar.setProgress(0);
    }
}
