/*
 * Supplies ButterKnife's binding for the trend row holder: bind returns a TrendsViewHolderBinder2
 * built from the holder, finder and source, and it serves as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TrendsViewHolderBinder2;

public final class MyselfUserInfoActivity$TrendsViewHolder_ViewBinder implements ViewBinder<MyselfUserInfoActivity.TrendsViewHolder> {
    @Override
    public Unbinder bind(Finder finder, MyselfUserInfoActivity.TrendsViewHolder target, Object source) {
        return new TrendsViewHolderBinder2<>(target, finder, source);
    }
}
