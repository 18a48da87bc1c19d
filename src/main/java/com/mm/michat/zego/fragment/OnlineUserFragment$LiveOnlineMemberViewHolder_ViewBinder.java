/*
 * Lets ButterKnife bind the nested LiveOnlineMemberViewHolder: bind hands the target, finder and
 * source view to OnlineUserHolderBinder and returns it as the Unbinder.
 */
package com.mm.michat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OnlineUserHolderBinder;

public final class OnlineUserFragment$LiveOnlineMemberViewHolder_ViewBinder implements ViewBinder<OnlineUserFragment.LiveOnlineMemberViewHolder> {
    @Override
    public Unbinder bind(Finder finder, OnlineUserFragment.LiveOnlineMemberViewHolder target, Object source) {
        return new OnlineUserHolderBinder<>(target, finder, source);
    }
}
