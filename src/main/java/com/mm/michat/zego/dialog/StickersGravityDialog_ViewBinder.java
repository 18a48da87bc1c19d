/*
 * Butter Knife entry point for StickersGravityDialog: bind builds a StickersGravityDialogBinding
 * from the finder, dialog and source and returns it as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.StickersGravityDialogBinding;

public final class StickersGravityDialog_ViewBinder implements ViewBinder<StickersGravityDialog> {
    @Override
    public Unbinder bind(Finder finder, StickersGravityDialog target, Object source) {
        return new StickersGravityDialogBinding<>(target, finder, source);
    }
}
