/*
 * Builds a row of equal-width tab cells from a list of TabItem. Each cell is a FrameLayout holding
 * an icon-over-title column, with a red badge in front. setTabData rebuilds everything and keeps
 * three view lists index-aligned with the tabs; updateTabSelection walks them to recolour the
 * titles and swap the icons whenever currentTab changes. A cell tap calls setCurrentTab and then
 * the listener's onTabSelect, or onTabReselect when the tab was already current. showMsg and
 * hideMsg change only the badge at an index.
 */
package com.mm.michat.common.widget.CommonTabLayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import unnamed.TabItem;
import unnamed.TabSelectListener;

/**
 * Bottom tab bar of the home page: one cell per TabItem with an icon, a title and an unread
 * badge. The TabItem carries, in the order the home page fills it: key, title, coloured icon URL
 * (normalIcon), grey icon URL (pressedIcon), selected icon resource (selectedIcon), unselected
 * icon resource (badgeCount), selected text colour (subtitle) and unselected text colour
 * (summary). URL icons win over the resources when given.
 */
public class MyCommonTabLayout extends LinearLayout {
    /**
     * Holds the items from the last setTabData. The icon, title and badge lists below hold the
     * views of tab i at index i, so all four must be filled and cleared together.
     */
    private ArrayList<TabItem> tabs = new ArrayList<>();
    private ArrayList<ImageView> iconViews = new ArrayList<>();
    private ArrayList<TextView> titleViews = new ArrayList<>();
    private ArrayList<TextView> msgViews = new ArrayList<>();
    /**
     * Index of the highlighted tab. It is kept across setTabData unless the new list is too short,
     * in which case it falls back to 0.
     */
    private int currentTab = 0;
    private TabSelectListener listener;

    public MyCommonTabLayout(Context context) {
        this(context, null);
    }

    public MyCommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<TabItem> tabItems) {
        // Copying the list means later changes to the caller's list can't shift indexes away from
        // the cells built here.
        tabs = new ArrayList<>(tabItems);
        removeAllViews();
        iconViews.clear();
        titleViews.clear();
        msgViews.clear();
        for (int i = 0; i < tabs.size(); i++) {
            addTab(i, tabs.get(i));
        }
        // Example: with tab 3 current and a new list of 2 tabs, 3 >= 2, so tab 0 becomes current.
        // An empty list also lands on 0, and updateTabSelection then has nothing to do.
        if (currentTab >= tabs.size()) {
            currentTab = 0;
        }
        updateTabSelection();
    }

    private void addTab(final int position, TabItem item) {
        FrameLayout cell = new FrameLayout(getContext());
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(VERTICAL);
        content.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        int iconSize = dp(24);
        content.addView(icon, new LayoutParams(iconSize, iconSize));
        TextView title = new TextView(getContext());
        title.setText(item.getTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        title.setGravity(Gravity.CENTER);
        content.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        cell.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        TextView msg = new TextView(getContext());
        msg.setTextColor(Color.WHITE);
        msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        msg.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#ff3b30"));
        bg.setCornerRadius(dp(8));
        msg.setBackground(bg);
        msg.setVisibility(GONE);
        // The badge hangs from the top centre of the cell, shifted 20dp right of centre;
        // sizeMsgView later replaces its width and height.
        FrameLayout.LayoutParams msgParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, dp(16));
        msgParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        msgParams.leftMargin = dp(20);
        msgParams.topMargin = dp(2);
        cell.addView(msg, msgParams);

        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection changes before the listener runs, so the listener already sees the
                // new current tab.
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
        // Width 0 with weight 1 shares the bar's width equally among the cells.
        addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        iconViews.add(icon);
        titleViews.add(title);
        msgViews.add(msg);
    }

    private void updateTabSelection() {
        for (int i = 0; i < tabs.size(); i++) {
            TabItem item = tabs.get(i);
            boolean selected = i == currentTab;
            // Colours are strings for Color.parseColor; an empty one leaves the title's current
            // colour unchanged.
            String color = selected ? item.getSubtitle() : item.getSummary();
            if (!TextUtils.isEmpty(color)) {
                titleViews.get(i).setTextColor(Color.parseColor(color));
            }
            // A URL is loaded into the icon with Glide. Without one, the tab falls back to the
            // resource id in selectedIcon or badgeCount.
            String url = selected ? item.getNormalIcon() : item.getPressedIcon();
            if (!TextUtils.isEmpty(url)) {
                Glide.with(getContext()).load(url).into(iconViews.get(i));
            } else {
                iconViews.get(i).setImageResource(selected ? item.getSelectedIcon() : item.getBadgeCount());
            }
        }
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The position is used as given. A value outside the tabs matches no index in
     * updateTabSelection, so every tab is drawn unselected.
     */
    public void setCurrentTab(int position) {
        currentTab = position;
        updateTabSelection();
    }

    /** Shows the badge of a tab: the count when positive, else a dot. */
    public void showMsg(int position, int num) {
        if (position < 0 || position >= msgViews.size()) {
            return;
        }
        TextView msg = msgViews.get(position);
        msg.setVisibility(VISIBLE);
        sizeMsgView(msg, num);
    }

    private void sizeMsgView(TextView msg, int num) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) msg.getLayoutParams();
        // Example: num 0 or below gives an empty 8dp dot; num 5 gives "5" in a pill at least 16dp
        // wide; num 150 is capped to "99+".
        if (num <= 0) {
            msg.setText("");
            params.width = dp(8);
            params.height = dp(8);
        } else {
            msg.setText(num > 99 ? "99+" : String.valueOf(num));
            msg.setMinWidth(dp(16));
            params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            params.height = dp(16);
        }
        msg.setLayoutParams(params);
    }

    public void hideMsg(int position) {
        if (position < 0 || position >= msgViews.size()) {
            return;
        }
        msgViews.get(position).setVisibility(GONE);
    }

    /**
     * The position must lie within the tabs; unlike showMsg and hideMsg, there is no range check,
     * and ArrayList.get throws outside it.
     */
    public TextView getMsgView(int position) {
        return msgViews.get(position);
    }

    /**
     * Converts dp to px, rounding to the nearest pixel: 24dp at density 2.75 is 66, plus 0.5 gives
     * 66.5, truncated to 66.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
