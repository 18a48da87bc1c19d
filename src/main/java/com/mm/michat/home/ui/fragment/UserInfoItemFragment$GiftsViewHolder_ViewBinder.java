/*
 * Connects UserInfoItemFragment's inner GiftsViewHolder to ButterKnife: bind makes a
 * GiftsViewHolderBinding for the holder and its source and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GiftsViewHolderBinding;

public final class UserInfoItemFragment$GiftsViewHolder_ViewBinder implements ViewBinder<UserInfoItemFragment.GiftsViewHolder> {
    @Override
    public Unbinder bind(Finder finder, UserInfoItemFragment.GiftsViewHolder target, Object source) {
        return new GiftsViewHolderBinding<>(target, finder, source);
    }
}
