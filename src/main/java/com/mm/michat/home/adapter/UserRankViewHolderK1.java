/*
 * Holds the views of a rank row in the K1 layout, item_userrank_k1. The constructor only inflates
 * and binds; this class sets no data on the views.
 */
package com.mm.michat.home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.personal.model.RankModel;

import butterknife.ButterKnife;
import unnamed.BaseViewHolder2;

/**
 * The K1 variant of UserRankViewHolder: a rank row with head, age, ranking and charm value.
 * Nothing in the app creates it; its views come from its binding class.
 */
public class UserRankViewHolderK1 extends BaseViewHolder2<RankModel> {
    public com.mm.framework.widget.CircleImageView cirheadpho;
    public LinearLayout ll_age;
    public ImageView iv_sex;
    public TextView tv_age;
    public ImageView iv_ranking;
    public TextView tv_ranking;
    public TextView nickname;
    public TextView tvRankcharmtitle;
    public TextView tvRankcharmvalue;
    public ImageView ivRankupdown;

    public UserRankViewHolderK1(ViewGroup parent) {
        super(parent, R.layout.item_userrank_k1);
        // Assigns the public view fields from itemView. They are null until this returns, since
        // nothing else in the class sets them.
        ButterKnife.bind(this, itemView);
    }
}
