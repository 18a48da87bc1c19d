/*
 * Draws a row of round dots for the pages of one page set. Each call first checks the set and
 * hides the view for null or for sets with showIndicator false. It then adds or hides dots to
 * match the set's page count, and recolours every dot so that only the one at the position uses
 * selectedColor. playTo and playBy do the work; the other public methods are other names for them,
 * so hosts using either naming reach the same code.
 */
package com.mm.michat.chat.ui.keyboard.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;

/**
 * Page dots under the emoticon pager: one dot per page of the current page set, the current page's
 * dot dark. Hidden for sets that do not show an indicator.
 */
public class EmoticonsIndicatorView extends LinearLayout {
    /**
     * 6dp and 4dp, converted to pixels once in the constructor.
     */
    protected final int dotSize;
    protected final int dotMargin;
    /**
     * Opaque ARGB colours for the selected dot and the other dots; they take effect on the next
     * selectDot.
     */
    protected int selectedColor = 0xFF888888;
    protected int normalColor = 0xFFDDDDDD;

    public EmoticonsIndicatorView(Context context) {
        this(context, null);
    }

    public EmoticonsIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        dotSize = (int) (6 * density);
        dotMargin = (int) (4 * density);
    }

    /** Shows the dots of the set with position selected. */
    public void playTo(int position, PageSetEntity pageSetEntity) {
        if (!checkPageSetEntity(pageSetEntity)) {
            return;
        }
        updateDotCount(pageSetEntity.getPageCount());
        selectDot(position);
    }

    /** Moves the selection from startPosition to nextPosition within the set. */
    public void playBy(int startPosition, int nextPosition, PageSetEntity pageSetEntity) {
        if (!checkPageSetEntity(pageSetEntity)) {
            return;
        }
        updateDotCount(pageSetEntity.getPageCount());
        // Selecting nextPosition is enough, because selectDot recolours every dot and so also
        // clears the old one.
        selectDot(nextPosition);
    }

    public void setIndicatorPage(int position, PageSetEntity pageSetEntity) {
        playTo(position, pageSetEntity);
    }

    public void onIndicatorPageChanged(int position, PageSetEntity pageSetEntity) {
        playTo(position, pageSetEntity);
    }

    public void changeIndicator(int position, PageSetEntity pageSetEntity) {
        playTo(position, pageSetEntity);
    }

    public void setIndicatorPageChanged(int startPosition, int nextPosition, PageSetEntity pageSetEntity) {
        playBy(startPosition, nextPosition, pageSetEntity);
    }

    public void setIndicatorScroll(int startPosition, int nextPosition, PageSetEntity pageSetEntity) {
        playBy(startPosition, nextPosition, pageSetEntity);
    }

    public void changeIndicator(int startPosition, int nextPosition, PageSetEntity pageSetEntity) {
        playBy(startPosition, nextPosition, pageSetEntity);
    }

    public void onIndicatorPageSwitched(int startPosition, int nextPosition, PageSetEntity pageSetEntity) {
        playBy(startPosition, nextPosition, pageSetEntity);
    }

    protected boolean checkPageSetEntity(PageSetEntity pageSetEntity) {
        if (pageSetEntity != null && pageSetEntity.isShowIndicator()) {
            setVisibility(VISIBLE);
            return true;
        }
        // INVISIBLE rather than GONE keeps the view's space, so the layout does not jump when
        // switching to a set without dots.
        setVisibility(INVISIBLE);
        return false;
    }

    protected void updateDotCount(int count) {
        // Dots are only added, never removed: after a 5-page set and then a 3-page set, the view
        // holds 5 dots and hides the last 2.
        while (getChildCount() < count) {
            ImageView dot = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(dotSize, dotSize);
            lp.leftMargin = dotMargin;
            lp.rightMargin = dotMargin;
            addView(dot, lp);
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i < count ? VISIBLE : GONE);
        }
    }

    /**
     * A position outside 0..count-1 leaves every visible dot in normalColor.
     */
    protected void selectDot(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // A new drawable for each dot on each call keeps every dot's colour separate.
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? selectedColor : normalColor);
            ((ImageView) getChildAt(i)).setImageDrawable(d);
        }
    }
}
