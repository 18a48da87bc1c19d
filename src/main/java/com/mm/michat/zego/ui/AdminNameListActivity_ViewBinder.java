/*
 * Connects AdminNameListActivity to its views for Butter Knife: bind hands the activity, finder
 * and source to AdminNameListActivityBinding and returns it as the Unbinder.
 */
package com.mm.michat.zego.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AdminNameListActivityBinding;

public final class AdminNameListActivity_ViewBinder implements ViewBinder<AdminNameListActivity> {
    @Override
    public Unbinder bind(Finder finder, AdminNameListActivity target, Object source) {
        return new AdminNameListActivityBinding<>(target, finder, source);
    }
}
