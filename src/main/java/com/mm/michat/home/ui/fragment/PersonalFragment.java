/*
 * Declares a personal page with the fragment_personal layout and public fields for ButterKnife to
 * bind: head, name, verify and number text, two menu lists, recharge and earned money rows, and
 * four badge images. Its setup, data and lazy-load hooks are empty, so the page shows only what
 * the layout itself contains.
 */
package com.mm.michat.home.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;

/**
 * The first variant of PersonalFragment2 (我的): head, name, menus, money rows and the car badges in
 * plain linear rows. Nothing the app starts opens this variant.
 */
public class PersonalFragment extends MichatBaseFragment {
    public CircleImageView civUserhead;
    public LinearLayout lUserinfo;
    public RoundButton btnEditdata;
    /**
     * Two menu lists, a box-style one and a line-style one; neither gets an adapter or layout
     * manager here.
     */
    public RecyclerView rlvBoxmenu;
    public RecyclerView rlvLinemenu;
    public TextView tvNickname;
    public TextView rbLadyverify;
    public TextView tvUsernum;
    public LinearLayout layoutHint;
    public TextView tvRechargemoneydesc;
    public TextView tvRechargemoney;
    /**
     * Divider between the recharge row and the earned money row.
     */
    public View dividerMoney;
    public TextView tvEarnedmoneydesc;
    public TextView tvEarnedmoney;
    public LinearLayout layoutEarnedmoney;
    public LinearLayout llYuebiyue;
    /**
     * Four badge images in llCarmen, matching the four badges on the profile page.
     */
    public ImageView ivBluecarmen;
    public ImageView ivGoldcarmen;
    public ImageView ivPurplecarmen;
    public ImageView ivRedCarmen;
    public LinearLayout llCarmen;

    @Override
    protected int getContentView() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadLazyData() {
    }
}
