/*
 * Connects the online-member row holder to ButterKnife's ViewBinder: bind forwards the target,
 * Finder and source to OnlineMemberViewBinder and returns it as the Unbinder.
 */
package com.mm.michat.liveroom.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OnlineMemberViewBinder;

public final class OnlineMemberListDialog$LiveOnlineMemberViewHolder_ViewBinder implements ViewBinder<OnlineMemberListDialog.LiveOnlineMemberViewHolder> {
    @Override
    public Unbinder bind(Finder finder, OnlineMemberListDialog.LiveOnlineMemberViewHolder target, Object source) {
        return new OnlineMemberViewBinder<>(target, finder, source);
    }
}
