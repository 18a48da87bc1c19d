/*
 * A self-contained holder with no shared base inflates item_trendslist_photo_yaoyiyao, binds its
 * views with ButterKnife in the constructor, and keeps the fragment manager, type and route it is
 * given. setData copies the head photo, nickname, time text, title and like count from the model
 * into the views. It then wires two taps: a grid picture opens the photo viewer at that index, and
 * any other tap on the row opens the trend detail. Both listeners capture the bound model.
 */
package com.mm.michat.home.adapter;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.widget.ninegrid4.MultiImageView;
import com.mm.michat.home.ui.widget.DrawableCenterButton;
import com.mm.michat.personal.model.TrendsModel;

import unnamed.BaseViewHolder2;
import unnamed.ImageLoader2;
import unnamed.RechargeHelper;
import unnamed.UserInfoNavigator;

/**
 * A photo trend row of the trends list in its plain style: author, text, photo and like count;
 * a tap on the row opens the trend.
 */
public class UserTrendsPhotoViewHolderForYaoyiyao extends BaseViewHolder2<TrendsModel> {
    public CircleImageView cirheadpho;
    public TextView tvNickname;
    public TextView tvSeecount;
    public ImageView ivMore;
    public ImageView ivDelete;
    public LinearLayout llFollow;
    public TextView tvFollow;
    public TextView tvTitle;
    public MultiImageView nine;
    public LinearLayout llReason;
    public TextView tvReson;
    public LinearLayout llUseroperation;
    public DrawableCenterButton dcbSayhellow;
    public RelativeLayout layoutEvaluationok;
    public ShineButton sbEvaluationok;
    public TextView tvEvaluationok;
    public LinearLayout llShare;
    public TextView tvShare;
    public ImageView ivShare;
    FragmentManager fragmentManager;
    String type;
    String route;

    public UserTrendsPhotoViewHolderForYaoyiyao(ViewGroup parent, FragmentManager fragmentManager, String type, String route) {
        super(parent, R.layout.item_trendslist_photo_yaoyiyao);
        // ButterKnife.bind has to run before setData, because every view field stays null until it
        // does.
        ButterKnife.bind(this, itemView);
        this.fragmentManager = fragmentManager;
        this.type = type;
        this.route = route;
    }

    @Override
    public void setData(final TrendsModel model) {
        ImageLoader2.load(getContext(), model.smallheadpho, cirheadpho);
        tvNickname.setText(model.nickname);
        tvSeecount.setText(model.timedes);
        tvTitle.setText(model.title);
        tvEvaluationok.setText(model.evaluationok);
        nine.setList(model.pictures);
        // The grid reports the tapped index, which goes straight to showPhotos. Tapping the third
        // picture, for example, opens the viewer at index 2 of model.pictures.
        nine.setOnItemClickListener(new MultiImageView.OnImageItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                RechargeHelper.showPhotos(getContext(), model.pictures, position, false);
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read when the row is tapped, not when it is bound, so it
                // gives the row's position at that moment.
                UserInfoNavigator.openTrendDetail(getContext(), model, model.trendid, getAdapterPosition());
            }
        });
    }
}
