/*
 * Connects UserInfoItemFragment's inner HonorsViewHolder to ButterKnife: bind makes a
 * HonorsViewHolderBinding for the holder and its source and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HonorsViewHolderBinding;

public final class UserInfoItemFragment$HonorsViewHolder_ViewBinder implements ViewBinder<UserInfoItemFragment.HonorsViewHolder> {
    @Override
    public Unbinder bind(Finder finder, UserInfoItemFragment.HonorsViewHolder target, Object source) {
        return new HonorsViewHolderBinding<>(target, finder, source);
    }
}
