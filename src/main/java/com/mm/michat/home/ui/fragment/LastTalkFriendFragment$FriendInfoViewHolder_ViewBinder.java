/*
 * Binds the views of one LastTalkFriendFragment row holder for ButterKnife: holder, finder and
 * source go, in that order, to LastTalkFriendViewHolderBinding, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LastTalkFriendViewHolderBinding;

public final class LastTalkFriendFragment$FriendInfoViewHolder_ViewBinder implements ViewBinder<LastTalkFriendFragment.FriendInfoViewHolder> {
    @Override
    public Unbinder bind(Finder finder, LastTalkFriendFragment.FriendInfoViewHolder target, Object source) {
        return new LastTalkFriendViewHolderBinding<>(target, finder, source);
    }
}
