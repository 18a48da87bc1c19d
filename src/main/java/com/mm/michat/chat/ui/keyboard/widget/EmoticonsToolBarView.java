/*
 * Builds a horizontally scrolling row of image buttons, one per page set, each tagged with its
 * set. A tap calls both listener names with the set. Selection works the other way, by uuid:
 * setToolBtnSelect gives the matching button a grey background, clears the others and scrolls the
 * row so that button is fully in view. Buttons are added in the order the sets are given, and
 * nothing here removes them.
 */
package com.mm.michat.chat.ui.keyboard.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.EmoticonImageLoader;

/**
 * The row of page-set buttons under the emoticon pager: one button (the set's icon) per page set.
 * Tapping a button tells the listener to show that set; the button of the set shown is marked.
 */
public class EmoticonsToolBarView extends RelativeLayout {

    /**
     * Hosts name this callback differently; both forms are declared with an empty default and the
     * toolbar calls each.
     */
    public interface EmoticonToolBarListener {
        default void onPageSetChanged(PageSetEntity pageSetEntity) {
        }

        default void onFuncPageSetChanged(PageSetEntity pageSetEntity) {
        }
    }

    /**
     * The scroll view wraps lyTool, which holds the buttons; scroll offsets are those of
     * hsvToolbar.
     */
    protected final HorizontalScrollView hsvToolbar;
    protected final LinearLayout lyTool;
    /**
     * The same buttons as lyTool's children, in the same order, kept for setToolBtnSelect.
     */
    protected final List<View> toolBtnList = new ArrayList<>();
    private EmoticonToolBarListener mItemClickListeners;
    /**
     * 50dp in pixels. Each button is this wide, with a fifth of it as padding on every side; for
     * example, 150px wide at density 3 with 30px padding.
     */
    protected final int btnWidth;

    public EmoticonsToolBarView(Context context) {
        this(context, null);
    }

    public EmoticonsToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        btnWidth = (int) (50 * context.getResources().getDisplayMetrics().density);
        hsvToolbar = new HorizontalScrollView(context);
        hsvToolbar.setHorizontalScrollBarEnabled(false);
        lyTool = new LinearLayout(context);
        lyTool.setOrientation(LinearLayout.HORIZONTAL);
        hsvToolbar.addView(lyTool, new HorizontalScrollView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(hsvToolbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Adds the button of a page set. */
    public void addToolBtn(final PageSetEntity pageSetEntity) {
        ImageView btn = new ImageView(getContext());
        btn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int pad = btnWidth / 5;
        btn.setPadding(pad, pad, pad, pad);
        // The tag lets setToolBtnSelect read back the set's uuid.
        btn.setTag(pageSetEntity);
        // Without an icon uri the button stays blank but can still be tapped.
        if (pageSetEntity.getIconUri() != null) {
            // A failing image load is printed and ignored, so one bad icon does not stop the
            // button from being added.
            try {
                EmoticonImageLoader.getLoader(getContext()).displayImage(pageSetEntity.getIconUri(), btn);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListeners != null) {
                    // The set passed here is the one this button was created for.
                    mItemClickListeners.onPageSetChanged(pageSetEntity);
                    mItemClickListeners.onFuncPageSetChanged(pageSetEntity);
                }
            }
        });
        lyTool.addView(btn, new LinearLayout.LayoutParams(btnWidth, LayoutParams.MATCH_PARENT));
        toolBtnList.add(btn);
    }

    public void addPageSet(PageSetEntity pageSetEntity) {
        addToolBtn(pageSetEntity);
    }

    /** Marks the button of the set with the given uuid and scrolls it into view. */
    public void setToolBtnSelect(String uuid) {
        for (int i = 0; i < toolBtnList.size(); i++) {
            View btn = toolBtnList.get(i);
            Object tag = btn.getTag();
            // A null uuid, or a button whose tag is not a page set, leaves that button unselected.
            boolean selected = tag instanceof PageSetEntity && uuid != null && uuid.equals(((PageSetEntity) tag).getUuid());
            btn.setBackgroundColor(selected ? Color.parseColor("#E5E5E5") : Color.TRANSPARENT);
            if (selected) {
                scrollToBtnPosition(btn);
            }
        }
    }

    protected void scrollToBtnPosition(final View btn) {
        int left = btn.getLeft();
        int right = btn.getRight();
        int scroll = hsvToolbar.getScrollX();
        int width = hsvToolbar.getWidth();
        // Example: the row is 300px wide and scrolled to 100. A button at 50..100 scrolls the row
        // to 50; one at 380..430 scrolls it to 130, so its right edge meets the visible end. A
        // button already fully in view leaves the scroll unchanged.
        if (left < scroll) {
            hsvToolbar.smoothScrollTo(left, 0);
        } else if (right > scroll + width) {
            hsvToolbar.smoothScrollTo(right - width, 0);
        }
    }

    public void setOnToolBarItemClickListener(EmoticonToolBarListener listener) {
        this.mItemClickListeners = listener;
    }
}
