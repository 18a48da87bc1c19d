/*
 * Lets ButterKnife bind NotivityPermissionDialog: bind wraps target, finder and source in a
 * NotivityPermissionDialogBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.NotivityPermissionDialogBinding;

public final class NotivityPermissionDialog_ViewBinder implements ViewBinder<NotivityPermissionDialog> {
    @Override
    public Unbinder bind(Finder finder, NotivityPermissionDialog target, Object source) {
        return new NotivityPermissionDialogBinding<>(target, finder, source);
    }
}
