/*
 * Holds the tab entities, the current index and the style read from attributes. setTabData builds
 * one TextView per entity, updateTabs restyles them whenever the current tab changes, and onDraw
 * paints the indicator under the current tab. Tab views and entities are matched by index, so the
 * children must come only from setTabData. Only taps report to the listener; setCurrentTab changes
 * the tab silently.
 */
package com.mm.framework.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;

import java.util.ArrayList;

import unnamed.CustomTabEntity;
import unnamed.OnTabSelectListener;

/**
 * A row of equally wide tabs built from setTabData: each shows the entity's title (and its icon
 * when one is given), the current tab in ctl_textSelectColor with an indicator line of
 * ctl_indicatorColor / ctl_indicatorHeight (ctl_indicatorWidth wide, or the tab's width) under it.
 * A tap makes the tapped tab current and reports onTabSelect, or onTabReselect when it already was.
 */
public class CommonTabLayout extends LinearLayout {

    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentTab;
    private int indicatorHeight;
    private int indicatorWidth;
    private int textSelectColor;
    private int textUnselectColor;
    private float textSize;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // A LinearLayout does not run onDraw by default, and the indicator is drawn there.
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout);
        indicatorPaint.setColor(a.getColor(R.styleable.CommonTabLayout_ctl_indicatorColor, 0xffff7a21));
        indicatorHeight = a.getDimensionPixelSize(R.styleable.CommonTabLayout_ctl_indicatorHeight, (int) (2 * density));
        // 0 means the indicator spans the whole tab.
        indicatorWidth = a.getDimensionPixelSize(R.styleable.CommonTabLayout_ctl_indicatorWidth, 0);
        textSelectColor = a.getColor(R.styleable.CommonTabLayout_ctl_textSelectColor, 0xff333333);
        textUnselectColor = a.getColor(R.styleable.CommonTabLayout_ctl_textUnselectColor, 0xff999999);
        // Kept in pixels: the default is 14sp converted with scaledDensity, and the tabs later
        // apply it with COMPLEX_UNIT_PX so it is not scaled twice.
        textSize = a.getDimension(R.styleable.CommonTabLayout_ctl_textSize, 14 * context.getResources().getDisplayMetrics().scaledDensity);
        a.recycle();
    }

    public void setTabData(ArrayList<? extends CustomTabEntity> tabData) {
        tabEntities.clear();
        tabEntities.addAll(tabData);
        removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            CustomTabEntity entity = tabEntities.get(i);
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(entity.getTabTitle());
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            final int position = i;
            // Each listener captures its own position; a tap on the current tab reports
            // onTabReselect and leaves the state unchanged.
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentTab != position) {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // The current index survives new data when it still fits and otherwise falls back to the
        // first tab: with 3 current and 2 new tabs it becomes 0.
        if (currentTab >= tabEntities.size()) {
            currentTab = 0;
        }
        updateTabs();
    }

    /**
     * No range check: an index outside the tabs leaves every tab unselected, and onDraw then skips
     * the indicator.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setIndicatorColor(int indicatorColor) {
        indicatorPaint.setColor(indicatorColor);
        invalidate();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? textSelectColor : textUnselectColor);
            CustomTabEntity entity = tabEntities.get(i);
            // The icon sits above the text; an icon id of 0 leaves the tab without a picture.
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentTab < 0 || currentTab >= getChildCount()) {
            return;
        }
        View tab = getChildAt(currentTab);
        // Child positions are relative to this layout. Example: a tab from 100 to 300 with
        // indicatorWidth 40 gets a line from 180 to 220, indicatorHeight tall, at the bottom edge.
        float left = tab.getLeft();
        float right = tab.getRight();
        if (indicatorWidth > 0) {
            float center = (left + right) / 2f;
            left = center - indicatorWidth / 2f;
            right = center + indicatorWidth / 2f;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
