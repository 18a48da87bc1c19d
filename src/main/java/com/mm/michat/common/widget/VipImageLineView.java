/*
 * Rebuilds the row on every setVipInfo. Old badges are removed, then one 16dp ImageView is added
 * per non-empty url, in the order yellow, blue, purple, red, each loaded with Glide. A null
 * VipInfo, or one with no urls, hides the row so it takes no space.
 */
package com.mm.michat.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.mm.michat.personal.model.PersonalListBean;

/**
 * A row of a user's VIP badges (yellow, blue, purple, red V), each shown from its image url when
 * the user has it; the row is hidden when there is none.
 */
public class VipImageLineView extends LinearLayout {

    public VipImageLineView(Context context) {
        this(context, null);
    }

    public VipImageLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setVipInfo(PersonalListBean.VipInfo vipInfo) {
        removeAllViews();
        if (vipInfo == null) {
            setVisibility(GONE);
            return;
        }
        String[] urls = {vipInfo.yellow, vipInfo.blue, vipInfo.purple, vipInfo.red};
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                ImageView badge = new ImageView(getContext());
                LayoutParams params = new LayoutParams(size, size);
                // The gap after each badge is a quarter of its size: 16dp at density 3 is 48px,
                // giving a 12px gap.
                params.rightMargin = size / 4;
                addView(badge, params);
                Glide.with(getContext()).load(url).into(badge);
            }
        }
        setVisibility(getChildCount() > 0 ? VISIBLE : GONE);
    }
}
