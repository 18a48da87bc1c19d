/*
 * ButterKnife ViewBinder for MountsShopViewHolder: bind passes the finder, the target holder and
 * the source to MountsShopViewHolderBinder and returns that object as the Unbinder.
 */
package com.mm.michat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MountsShopViewHolderBinder;

public final class MountsShopViewHolder_ViewBinder implements ViewBinder<MountsShopViewHolder> {
    @Override
    public Unbinder bind(Finder finder, MountsShopViewHolder target, Object source) {
        return new MountsShopViewHolderBinder<>(target, finder, source);
    }
}
