/*
 * The holder is bound once in its constructor, then filled by setData for each row. setData also
 * sets a fresh click listener that carries that row's user id and photo to UserInfoNavigator.
 */
package com.mm.michat.home.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mm.michat.R;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;

import unnamed.BaseViewHolder2;
import unnamed.ImageLoader2;
import unnamed.StringUtils;
import unnamed.UserInfoNavigator;

/**
 * A user card of the staggered home list: photo, nickname, sex and age badge, signature. A tap
 * opens the profile.
 */
public class HomeRecommendAdapter extends BaseViewHolder2<UserlistInfo> {
    public LinearLayout ll_recommend_base;
    public LinearLayout ll_age;
    public ImageView iv_head_pic;
    public ImageView iv_sex;
    public TextView tv_name;
    public TextView tv_age;
    public TextView tv_remark;
    public CardView cv_item;
    /**
     * Used for ImageLoader2; navigation uses the holder's getContext() instead.
     */
    Context context;

    public HomeRecommendAdapter(ViewGroup parent, Context context) {
        super(parent, R.layout.item_home_recommend);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    @Override
    public void setData(final UserlistInfo data) {
        // An empty nickname falls back to the user number.
        tv_name.setText(StringUtils.isEmpty(data.nickname) ? data.usernum : data.nickname);
        tv_age.setText(StringUtils.isEmpty(data.age) ? "" : data.age);
        // The age badge is hidden when age is empty or "0".
        ll_age.setVisibility(StringUtils.isEmpty(data.age) || "0".equals(data.age) ? View.GONE : View.VISIBLE);
        iv_sex.setImageResource(data.isLady() ? R.drawable.ya_sex_woman : R.drawable.ya_sex_man);
        tv_remark.setText(data.memotext);
        // The mid-size head photo is preferred over headpho; the same url is shown and passed on
        // to the profile.
        final String photo = !StringUtils.isEmpty(data.midleheadpho) ? data.midleheadpho : data.headpho;
        ImageLoader2.load(context, photo, iv_head_pic);
        // Replaced on every setData, so a recycled holder always opens the user it currently
        // shows.
        cv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUserInfoReqParam reqParam = new OtherUserInfoReqParam();
                reqParam.userid = data.userid;
                reqParam.midleheadpho = photo;
                UserInfoNavigator.navigate("", getContext(), reqParam);
            }
        });
    }
}
