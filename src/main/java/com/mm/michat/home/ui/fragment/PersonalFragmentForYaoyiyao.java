/*
 * Gives PersonalFragment2 the card layout fragment_personal_foryaoyiyao, with extra bound views
 * for its scroll view, title bar and cards. The view and data hooks are overridden with empty
 * bodies and no super call, so the parent's setup of its views does not run here.
 */
package com.mm.michat.home.ui.fragment;

import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.home.ui.widget.ObservableScrollView;

/**
 * The yaoyiyao variant of PersonalFragment2 (我的): the same head, money, menus, prices and ad banner,
 * laid out in cards inside a scroll view with a title bar. Nothing the app starts opens this variant.
 */
public class PersonalFragmentForYaoyiyao extends PersonalFragment2 {
    /**
     * Butter Knife assigns these public fields through PersonalFragmentForYaoyiyaoBinder, so they
     * must not be made private.
     */
    public ObservableScrollView osvContent;
    public LinearLayout llTitleuserinfo;
    public ImageView ivedItdata;
    public CardView cvBoxmenu;
    public CardView avRechargeandwithdraw;
    public ImageView Rechargeandfengge;
    public CardView cvAdbanner;
    public CardView cvLinemenu;
    public CardView cvPricesetting;
    public RelativeLayout rlTitlebar;
    public TextView tvTitlenickename;

    @Override
    protected int getContentView() {
        return R.layout.fragment_personal_foryaoyiyao;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
