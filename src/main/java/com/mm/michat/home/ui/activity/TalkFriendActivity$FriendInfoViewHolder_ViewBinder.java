/*
 * Connects TalkFriendActivity.FriendInfoViewHolder to Butter Knife: bind passes the holder, finder
 * and source to FriendInfoViewHolderBinding2 and returns that object as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FriendInfoViewHolderBinding2;

public final class TalkFriendActivity$FriendInfoViewHolder_ViewBinder implements ViewBinder<TalkFriendActivity.FriendInfoViewHolder> {
    @Override
    public Unbinder bind(Finder finder, TalkFriendActivity.FriendInfoViewHolder target, Object source) {
        return new FriendInfoViewHolderBinding2<>(target, finder, source);
    }
}
