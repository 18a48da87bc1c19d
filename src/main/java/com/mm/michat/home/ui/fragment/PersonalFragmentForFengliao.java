/*
 * Points PersonalFragment2 at the fengliao layout and adds three bound count views; the view and
 * data hooks are replaced with empty bodies.
 */
package com.mm.michat.home.ui.fragment;

import android.widget.TextView;

import com.mm.michat.R;

/**
 * The fengliao variant of PersonalFragment2 (我的): the same head, name, menus and ad banner, with
 * friend, follow and follower counts. Nothing the app starts opens this variant.
 */
public class PersonalFragmentForFengliao extends PersonalFragment2 {
    public TextView tvFriendcount;
    public TextView tvFollowcount;
    public TextView tvFollowercount;

    @Override
    protected int getContentView() {
        return R.layout.fragment_personal_forfengliao;
    }

    /**
     * Overrides without calling super, so the parent's initView does not run for this variant.
     */
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
