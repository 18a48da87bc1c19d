/*
 * Butter Knife entry point for WeekStarDialog: bind hands the finder, dialog and source to a
 * WeekStarDialogBinding and returns it as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.WeekStarDialogBinding;

public final class WeekStarDialog_ViewBinder implements ViewBinder<WeekStarDialog> {
    @Override
    public Unbinder bind(Finder finder, WeekStarDialog target, Object source) {
        return new WeekStarDialogBinding<>(target, finder, source);
    }
}
