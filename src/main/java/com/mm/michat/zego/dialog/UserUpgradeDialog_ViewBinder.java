/*
 * Butter Knife entry point for UserUpgradeDialog: bind returns a UserUpgradeDialogBinding for the
 * finder, dialog and source, used as its Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserUpgradeDialogBinding;

public final class UserUpgradeDialog_ViewBinder implements ViewBinder<UserUpgradeDialog> {
    @Override
    public Unbinder bind(Finder finder, UserUpgradeDialog target, Object source) {
        return new UserUpgradeDialogBinding<>(target, finder, source);
    }
}
