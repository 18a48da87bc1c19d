/*
 * ButterKnife ViewBinder for GivingGifViewHolder: bind passes the finder, the target holder and
 * the source to GivingGifViewBinder and returns that object as the Unbinder.
 */
package com.mm.michat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GivingGifViewBinder;

public final class GivingGifViewHolder_ViewBinder implements ViewBinder<GivingGifViewHolder> {
    @Override
    public Unbinder bind(Finder finder, GivingGifViewHolder target, Object source) {
        return new GivingGifViewBinder<>(target, finder, source);
    }
}
