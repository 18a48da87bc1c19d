/*
 * Draws every tab from the list of texts and the selected index, with no child views: an outline
 * round the whole width, a filled rounded block over the selected tab's equal share, and each text
 * centred in its share. Touch handling maps the lift point to a tab and redraws. Changing the
 * texts never calls the listener.
 */
package com.mm.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A row of equal tabs in a rounded outline; the selected tab is filled and its text drawn in white.
 * A tap selects the tab under the finger and tells the OnSwitchListener.
 */
public class SwitchMultiButton extends View {

    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private final int selectedColor = Color.parseColor("#FF5C8D");
    /**
     * Empty until setText is called; with no texts nothing is drawn and taps are ignored.
     */
    private List<String> tabTexts = new ArrayList<>();
    private int selectedTab;
    private OnSwitchListener onSwitchListener;

    public SwitchMultiButton(Context context) {
        this(context, null);
    }

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        strokePaint.setColor(selectedColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(selectedColor);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public SwitchMultiButton setText(String... texts) {
        tabTexts = new ArrayList<>(Arrays.asList(texts));
        // A selection beyond the new list falls back to the first tab; otherwise it is kept.
        if (selectedTab >= tabTexts.size()) {
            selectedTab = 0;
        }
        invalidate();
        return this;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public SwitchMultiButton setOnSwitchListener(OnSwitchListener listener) {
        onSwitchListener = listener;
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (32 * density), heightMeasureSpec);
        // Height is 32dp unless the parent fixes it; width takes whatever the parent offers.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = tabTexts.size();
        if (count == 0) {
            return;
        }
        // Insetting by half the 1dp stroke keeps the outline inside the view so none of it is
        // clipped.
        float half = density / 2;
        float radius = (getHeight() - density) / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRoundRect(rect, radius, radius, strokePaint);
        // E.g. 300px wide with three tabs gives 100px each, so tab 1 fills 100 to 200 minus the
        // half-stroke inset.
        float tabWidth = (float) getWidth() / count;
        rect.set(tabWidth * selectedTab + half, half, tabWidth * (selectedTab + 1) - half, getHeight() - half);
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
        // Moves the baseline so the text's ascent-to-descent box is centred vertically.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = 0; i < count; i++) {
            textPaint.setColor(i == selectedTab ? Color.WHITE : selectedColor);
            canvas.drawText(tabTexts.get(i), tabWidth * i + tabWidth / 2, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !tabTexts.isEmpty()) {
            // E.g. 300px with three tabs and x = 250 gives 250 / 100 = 2; a lift outside the view
            // is clamped to the first or last tab.
            int position = (int) (event.getX() / ((float) getWidth() / tabTexts.size()));
            position = Math.max(0, Math.min(tabTexts.size() - 1, position));
            // Tapping the tab already selected changes nothing and calls no listener.
            if (position != selectedTab) {
                selectedTab = position;
                invalidate();
                if (onSwitchListener != null) {
                    onSwitchListener.onSwitch(position, tabTexts.get(position));
                }
            }
        }
        // Returning true for every event keeps the whole gesture, so ACTION_UP is delivered here.
        return true;
    }
}
