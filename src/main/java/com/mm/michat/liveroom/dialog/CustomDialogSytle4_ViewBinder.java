/*
 * Butter Knife binder for CustomDialogSytle4: bind delegates to createUnbinder, which wraps the
 * target, finder and source in a CustomDialogSytle4_Unbinder and returns it.
 */
package com.mm.michat.liveroom.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CustomDialogSytle4_Unbinder;

public final class CustomDialogSytle4_ViewBinder implements ViewBinder<CustomDialogSytle4> {
    @Override
    public Unbinder bind(Finder finder, CustomDialogSytle4 target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, CustomDialogSytle4 target, Object source
    ) {
        return new CustomDialogSytle4_Unbinder<>(target, finder, source);
    }
}
