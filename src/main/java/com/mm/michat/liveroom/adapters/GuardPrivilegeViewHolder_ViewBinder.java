/*
 * ButterKnife ViewBinder for GuardPrivilegeViewHolder: bind passes the finder, the target holder
 * and the source to GuardPrivilegeViewBinder and returns that object as the Unbinder.
 */
package com.mm.michat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GuardPrivilegeViewBinder;

public final class GuardPrivilegeViewHolder_ViewBinder implements ViewBinder<GuardPrivilegeViewHolder> {
    @Override
    public Unbinder bind(Finder finder, GuardPrivilegeViewHolder target, Object source) {
        return new GuardPrivilegeViewBinder<>(target, finder, source);
    }
}
