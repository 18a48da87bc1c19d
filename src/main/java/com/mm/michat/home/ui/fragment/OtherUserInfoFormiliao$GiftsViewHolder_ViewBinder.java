/*
 * Lets ButterKnife bind the profile page's GiftsViewHolder: bind passes target, finder and source
 * to a GiftsViewHolderBinder2 and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GiftsViewHolderBinder2;

public final class OtherUserInfoFormiliao$GiftsViewHolder_ViewBinder implements ViewBinder<OtherUserInfoFormiliao.GiftsViewHolder> {
    @Override
    public Unbinder bind(Finder finder, OtherUserInfoFormiliao.GiftsViewHolder target, Object source) {
        return new GiftsViewHolderBinder2<>(target, finder, source);
    }
}
