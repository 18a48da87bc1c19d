// Replacement (small, working) for the shizhefei indicator's ScrollIndicatorView: a horizontally scrolling row of
// tab views; the selected tab is marked selected and scrolled into view, and a tap on a tab reports its index.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class ScrollIndicatorView extends HorizontalScrollView {

    private final LinearLayout tabContainer;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /** Rebuilds the tabs from the adapter. */
    void setTabs(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter) {
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View convertView = i < tabContainer.getChildCount() ? tabContainer.getChildAt(i) : null;
            View tab = adapter.getViewForTab(i, convertView, tabContainer);
            if (tab != convertView) {
                if (convertView != null) {
                    tabContainer.removeViewAt(i);
                }
                tabContainer.addView(tab, i, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pre = currentItem;
                    setCurrentItem(index);
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(v, index, pre);
                    }
                }
            });
        }
        while (tabContainer.getChildCount() > count) {
            tabContainer.removeViewAt(tabContainer.getChildCount() - 1);
        }
        setCurrentItem(Math.min(currentItem, Math.max(count - 1, 0)));
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * The tab is marked only through its selected state, and the row always scrolls smoothly to
     * centre it; no ScrollBar or transition colouring is drawn, though the library's
     * ScrollIndicatorView supports both.
     */
    public void setCurrentItem(int item) {
        currentItem = item;
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            tabContainer.getChildAt(i).setSelected(i == item);
        }
        if (item < tabContainer.getChildCount()) {
            View tab = tabContainer.getChildAt(item);
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }
}
