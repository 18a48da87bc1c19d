/*
 * Holds the views of one love-rank row inflated from item_userloverank. The constructor inflates
 * the layout through BaseViewHolder2, then binds the views. Nothing in this class writes data into
 * them.
 */
package com.mm.michat.home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.personal.model.LoveRankModel;

import butterknife.ButterKnife;
import unnamed.BaseViewHolder2;

/**
 * The love-rank variant of UserRankViewHolder: a row with the man's and the lady's heads and names.
 * Nothing in the app creates it; its views come from its binding class.
 */
public class UserLoveRankViewHolder extends BaseViewHolder2<LoveRankModel> {
    /**
     * Both heads are PorterShapeImageView here, where the K1 row uses CircleImageView.
     */
    public com.mm.framework.shinebutton.PorterShapeImageView cirladyheadpho;
    public com.mm.framework.shinebutton.PorterShapeImageView cirmanheadpho;
    public TextView tvMannickname;
    public TextView tvLadynickname;
    public RelativeLayout rlManpho;
    public RelativeLayout rlLadypho;
    public ImageView ivPaiming;
    public TextView atvPaimingno;
    public RelativeLayout rlPaiming;
    public TextView tvFristrankcharmtitle;
    public TextView tvFristrankcharmvalue;

    public UserLoveRankViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_userloverank);
        // ButterKnife.bind fills the public view fields from itemView. Nothing else in the class
        // assigns them, so they stay null until this call returns.
        ButterKnife.bind(this, itemView);
    }
}
