/*
 * Butter Knife view binder for LuckTurntableDialog: bind passes target, finder and source to
 * LuckTurntableDialogBinder and returns that object as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LuckTurntableDialogBinder;

public final class LuckTurntableDialog_ViewBinder implements ViewBinder<LuckTurntableDialog> {
    @Override
    public Unbinder bind(Finder finder, LuckTurntableDialog target, Object source) {
        return new LuckTurntableDialogBinder<>(target, finder, source);
    }
}
