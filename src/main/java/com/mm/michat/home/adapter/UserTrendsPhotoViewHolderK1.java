/*
 * Overrides of the shared trend-row holder adapt a picture trend to the profile layout. They
 * supply a sex and age badge instead of a live badge, rl_say as the say-hello view, a plain title
 * and four share entry points. fromUserInfo is fixed at construction and decides in bindFollow
 * whether the base follow binding runs at all. The protected constructor takes a layout resource
 * so the video holder can reuse this binding with its own layout.
 */
package com.mm.michat.home.adapter;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.personal.model.TrendsModel;

import unnamed.StringUtils;

/**
 * A picture trend in the trends page of a profile (PersonalTrendsFragment): author head, name,
 * sex/age badge and time, follow, text, the picture grid, and the like / say-hello / share
 * actions. Own trends show the delete button and, when the trend was rejected, the reason. When
 * shown inside a profile (fromUserInfo) the author's follow button is left to the profile.
 */
public class UserTrendsPhotoViewHolderK1 extends UserTrendsPhotoHolderBase {
    public LinearLayout ll_age;
    public ImageView iv_sex;
    public TextView tv_age;
    public RelativeLayout rl_say;
    public TextView tvTitle;
    public RelativeLayout rlUseroperation;
    public ImageView iv_new_more;

    protected boolean fromUserInfo;

    public UserTrendsPhotoViewHolderK1(ViewGroup parent, FragmentManager fragmentManager, String type, String route, boolean fromUserInfo) {
        this(parent, R.layout.item_trendslist_photo_k1, fragmentManager, type, route, fromUserInfo);
    }

    protected UserTrendsPhotoViewHolderK1(ViewGroup parent, int layoutRes, FragmentManager fragmentManager, String type, String route, boolean fromUserInfo) {
        super(parent, layoutRes, fragmentManager, type, route);
        this.fromUserInfo = fromUserInfo;
    }

    @Override
    protected void bindBadge(TrendsModel model) {
        // gender "1" is a man; the badge shows the age when there is one.
        iv_sex.setImageResource("1".equals(model.gender) ? R.drawable.ranking_age_man_icon : R.drawable.ranking_age_lady_icon);
        // An empty or "0" age shows blank text. For example, age "25" shows "25" and age "0" shows
        // "".
        tv_age.setText(StringUtils.isEmpty(model.age) || "0".equals(model.age) ? "" : model.age);
    }

    @Override
    protected View sayHelloView() {
        return rl_say;
    }

    @Override
    protected void bindFollow(TrendsModel model) {
        // Hiding llFollow instead of calling super means none of the base follow binding runs for
        // rows inside a profile.
        if (fromUserInfo) {
            llFollow.setVisibility(View.GONE);
        } else {
            super.bindFollow(model);
        }
    }

    @Override
    protected void bindTitle(final TrendsModel model) {
        // A null title becomes an empty string for the text, and an empty or null title hides the
        // view entirely.
        tvTitle.setText(model.title == null ? "" : model.title);
        tvTitle.setVisibility(StringUtils.isEmpty(model.title) ? View.GONE : View.VISIBLE);
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail(model);
            }
        });
    }

    @Override
    protected void bindActions(TrendsModel model, View.OnClickListener share) {
        // All four views share the caller's single share listener.
        tvShare.setOnClickListener(share);
        ivShare.setOnClickListener(share);
        ivMore.setOnClickListener(share);
        iv_new_more.setOnClickListener(share);
    }
}
