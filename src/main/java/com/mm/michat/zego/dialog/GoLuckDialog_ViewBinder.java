/*
 * Butter Knife view binder for GoLuckDialog: bind hands the dialog, finder and source to
 * GoLuckDialogBinder and returns that object as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GoLuckDialogBinder;

public final class GoLuckDialog_ViewBinder implements ViewBinder<GoLuckDialog> {
    @Override
    public Unbinder bind(Finder finder, GoLuckDialog target, Object source) {
        return new GoLuckDialogBinder<>(target, finder, source);
    }
}
