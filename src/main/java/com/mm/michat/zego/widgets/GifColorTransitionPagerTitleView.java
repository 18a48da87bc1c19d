/*
 * A pager tab title whose text colour blends between the normal and selected colours while the
 * pager scrolls. Only the last tab also shows a left-hand icon, and that icon switches between a
 * selected and a normal drawable as the tab gains or loses selection.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.mm.michat.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import unnamed.DisplayUtils;
import unnamed.ColorEvaluator;

public class GifColorTransitionPagerTitleView extends SimplePagerTitleView {

    public GifColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {  // 实现颜色渐变
        // enterPercent drives the blend from mNormalColor toward mSelectedColor, so a tab that has
        // fully entered ends on the selected colour.
        int color = ColorEvaluator.evaluate(enterPercent, mNormalColor, mSelectedColor);
        setTextColor(color);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The argument order is the reverse of onEnter, so a tab that is leaving fades from the
        // selected colour back to the normal one.
        int color = ColorEvaluator.evaluate(leavePercent, mSelectedColor, mNormalColor);
        setTextColor(color);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Only the last tab, at index totalCount - 1, gets the icon. With 3 tabs only index 2 is
        // changed, and the other tabs keep whatever compound drawables they already had.
        if (totalCount - 1 == index){
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.live_backpack_selected);
            // setCompoundDrawables draws nothing unless the drawable's bounds are set, so the
            // bounds are sized to the drawable's minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            setCompoundDrawablePadding(DisplayUtils.dp2px(getContext(), 5.0F));
            setCompoundDrawables(drawable,null,null,null);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (totalCount - 1 == index){
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.live_backpack_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            setCompoundDrawablePadding(DisplayUtils.dp2px(getContext(), 5.0F));
            setCompoundDrawables(drawable,null,null,null);
        }
    }
}
