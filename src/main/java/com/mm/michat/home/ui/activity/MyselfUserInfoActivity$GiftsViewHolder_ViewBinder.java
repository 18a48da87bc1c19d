/*
 * Supplies ButterKnife's binding for the gift row holder: bind returns a
 * MyselfGiftsViewHolderBinding built from the holder, finder and source, and it serves as the
 * Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyselfGiftsViewHolderBinding;

public final class MyselfUserInfoActivity$GiftsViewHolder_ViewBinder implements ViewBinder<MyselfUserInfoActivity.GiftsViewHolder> {
    @Override
    public Unbinder bind(Finder finder, MyselfUserInfoActivity.GiftsViewHolder target, Object source) {
        return new MyselfGiftsViewHolderBinding<>(target, finder, source);
    }
}
