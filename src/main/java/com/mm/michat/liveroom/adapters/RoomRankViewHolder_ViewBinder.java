/*
 * ButterKnife ViewBinder for RoomRankViewHolder: bind passes the finder, the target holder and the
 * source to RoomRankViewHolderBinder and returns that object as the Unbinder.
 */
package com.mm.michat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RoomRankViewHolderBinder;

public final class RoomRankViewHolder_ViewBinder implements ViewBinder<RoomRankViewHolder> {
    @Override
    public Unbinder bind(Finder finder, RoomRankViewHolder target, Object source) {
        return new RoomRankViewHolderBinder<>(target, finder, source);
    }
}
