/*
 * Butter Knife view binder for LiveGuardDialog: bind returns a new LiveGuardDialogBinding made
 * from the target, finder and source.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveGuardDialogBinding;

public final class LiveGuardDialog_ViewBinder implements ViewBinder<LiveGuardDialog> {
    @Override
    public Unbinder bind(Finder finder, LiveGuardDialog target, Object source) {
        return new LiveGuardDialogBinding<>(target, finder, source);
    }
}
