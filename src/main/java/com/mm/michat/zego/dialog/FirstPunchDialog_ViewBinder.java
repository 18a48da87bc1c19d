/*
 * ButterKnife view binder for FirstPunchDialog: bind builds a FirstPunchDialogBinder on target,
 * finder and source and returns it as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FirstPunchDialogBinder;

public final class FirstPunchDialog_ViewBinder implements ViewBinder<FirstPunchDialog> {
    @Override
    public Unbinder bind(Finder finder, FirstPunchDialog target, Object source) {
        return new FirstPunchDialogBinder<>(target, finder, source);
    }
}
