/*
 * setMenuData rebuilds all children from the bean list and remembers the "link" item and the "red"
 * badge. setLinkRequestVisible and setRedCount can be called before or after it: each stores its
 * value and applies it to the views once they exist. At tap time, each item's click handler
 * chooses the sub-menu dialog, a menu dialog or the listener, reading the current listener, flags
 * and red count. The FragmentManager given to setMenuData is kept for the dialogs opened later.
 */
package com.mm.michat.collect.widget;

import android.content.Context;
import android.os.Bundle;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.collect.bean.BlindBottomMenuBean;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.zego.dialog.LiveBottomMoreDialog;

import java.util.List;

import unnamed.LiveRoomUtils;

/**
 * The live room's bottom menu: one icon a menu entry (menu_img), in the server's order. A tap
 * reports the entry's menu_mark and jump_url to the listener; an entry with sub_menu opens its two
 * rows of sub entries in LiveBottomMoreDialog, whose pick is reported the same way. The "menu" entry opens the
 * anchor's menu (LiveMenuDialog) or a viewer's (LiveUserMenuDialog). The "red" entry carries a
 * badge with the red-envelope count; the "link" entry shows only while link requests are on.
 */
public class BottomMenuView extends LinearLayout {

    public interface OnMenuClickListener {
        void onClick(String type, String url);
    }

    private OnMenuClickListener listener;
    private FragmentManager fragmentManager;
    private TextView redBadge;
    /**
     * Both this view and the badge above are null until setMenuData meets an entry marked "link"
     * or "red", and both are reset on every rebuild.
     */
    private View linkItem;
    /**
     * Kept apart from the view, so it survives rebuilds and can be passed to the viewer's menu
     * dialog.
     */
    private boolean linkRequestVisible;
    /**
     * The count as text. It starts at "0", so the badge stays hidden until a count arrives.
     */
    private String redCount = "0";

    public BottomMenuView(Context context) {
        this(context, null);
    }

    public BottomMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setOnClickMenuListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    public void setLinkRequestVisible(boolean visible) {
        linkRequestVisible = visible;
        if (linkItem != null) {
            linkItem.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setRedCount(String count) {
        redCount = count;
        if (redBadge != null) {
            redBadge.setText(count);
            // Only the exact string "0" hides the badge; any other count, such as "3", shows it.
            redBadge.setVisibility("0".equals(count) ? GONE : VISIBLE);
        }
    }

    public void setMenuData(List<BlindBottomMenuBean> beans, FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        // Old items and the references to them are dropped, so a second call never leaves stale
        // badge or link views.
        removeAllViews();
        redBadge = null;
        linkItem = null;
        // Items are 36 dp wide and high with 2 dp side margins, for example 108 px and 6 px at
        // density 3.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        int margin = (int) (2 * getResources().getDisplayMetrics().density);
        for (final BlindBottomMenuBean bean : beans) {
            FrameLayout item = new FrameLayout(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            ImageView icon = new ImageView(getContext());
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            item.addView(icon, new FrameLayout.LayoutParams(size, size));
            Glide.with(getContext()).load(bean.getMenu_img()).into(icon);
            item.setContentDescription(bean.getMenu_name());
            // If there are several "red" entries, only the last one's badge is kept in redBadge.
            if ("red".equals(bean.getMenu_mark())) {
                redBadge = new TextView(getContext());
                redBadge.setTextColor(Color.WHITE);
                redBadge.setTextSize(9);
                redBadge.setBackgroundColor(Color.RED);
                item.addView(redBadge, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            if ("link".equals(bean.getMenu_mark())) {
                linkItem = item;
            }
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sub-menu check comes first: an entry with sub_menu true and sub-menu
                    // data opens the dialog even when its mark is "menu".
                    if (Boolean.TRUE.equals(bean.getSub_menu()) && bean.getSub_menu_data() != null) {
                        showSubMenu(bean.getSub_menu_data());
                    } else if ("menu".equals(bean.getMenu_mark())) {
                        // The static LiveConstants.isAnchor, read at tap time, chooses between
                        // anchor and viewer. The viewer's dialog gets the link flag and whether
                        // the red count is non-zero.
                        if (LiveConstants.isAnchor) LiveRoomUtils.showLiveMenuDialog(fragmentManager, true);
                        else LiveRoomUtils.showLiveUserMenuDialog(fragmentManager, linkRequestVisible, !"0".equals(redCount));
                    } else if (listener != null) {
                        // With no listener set, an ordinary tap does nothing.
                        listener.onClick(bean.getMenu_mark(), bean.getJump_url());
                    }
                }
            });
            addView(item, lp);
        }
        // Reapplies the stored values to the newly created views, so state set before this call is
        // not lost.
        setLinkRequestVisible(linkRequestVisible);
        setRedCount(redCount);
    }

    private void showSubMenu(BlindBottomMenuBean.SubMenuDataBean data) {
        LiveBottomMoreDialog dialog = new LiveBottomMoreDialog();
        Bundle args = new Bundle();
        // The sub-menu data goes to the dialog as a Serializable argument under the key "data".
        args.putSerializable("data", data);
        dialog.setArguments(args);
        // The dialog gets the listener set at the moment it opens; a later setOnClickMenuListener
        // call does not reach a dialog that is already showing.
        dialog.setOnMenuClickListener(listener);
        dialog.show(fragmentManager, "live_bottom_more");
    }
}
