/*
 * Binds a LastTalkFriendFragment for ButterKnife: target, finder and source go, in that order, to
 * LastTalkFriendFragmentBinding, which is returned as the Unbinder that releases the views.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LastTalkFriendFragmentBinding;

public final class LastTalkFriendFragment_ViewBinder implements ViewBinder<LastTalkFriendFragment> {
    @Override
    public Unbinder bind(Finder finder, LastTalkFriendFragment target, Object source) {
        return new LastTalkFriendFragmentBinding<>(target, finder, source);
    }
}
