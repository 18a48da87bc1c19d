/*
 * Binds the views of one follower row, a FollowerActivity.FriendInfoViewHolder, through
 * FriendInfoViewHolderBinding4, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FriendInfoViewHolderBinding4;

public final class FollowerActivity$FriendInfoViewHolder_ViewBinder implements ViewBinder<FollowerActivity.FriendInfoViewHolder> {
    @Override
    public Unbinder bind(Finder finder, FollowerActivity.FriendInfoViewHolder target, Object source) {
        return new FriendInfoViewHolderBinding4<>(target, finder, source);
    }
}
