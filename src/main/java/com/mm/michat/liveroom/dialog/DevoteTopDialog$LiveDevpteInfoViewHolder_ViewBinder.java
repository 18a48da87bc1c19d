/*
 * ButterKnife ViewBinder for DevoteTopDialog's nested LiveDevpteInfoViewHolder: bind passes the
 * finder, the target holder and the source to DevoteTopViewHolderBinder and returns that object as
 * the Unbinder.
 */
package com.mm.michat.liveroom.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.DevoteTopViewHolderBinder;

public final class DevoteTopDialog$LiveDevpteInfoViewHolder_ViewBinder implements ViewBinder<DevoteTopDialog.LiveDevpteInfoViewHolder> {
    @Override
    public Unbinder bind(Finder finder, DevoteTopDialog.LiveDevpteInfoViewHolder target, Object source) {
        return new DevoteTopViewHolderBinder<>(target, finder, source);
    }
}
