/*
 * Connects an administrator row to its views for Butter Knife: bind passes the holder, finder and
 * source to AdminNameListViewHolderBinding and returns it as the Unbinder that later releases
 * those views.
 */
package com.mm.michat.zego.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AdminNameListViewHolderBinding;

public final class AdminNameListActivity$AdminNameListViewHolder_ViewBinder implements ViewBinder<AdminNameListActivity.AdminNameListViewHolder> {
    @Override
    public Unbinder bind(Finder finder, AdminNameListActivity.AdminNameListViewHolder target, Object source) {
        return new AdminNameListViewHolderBinding<>(target, finder, source);
    }
}
