/*
 * Hands ButterKnife view binding for PrivilegeDetailDialog to PrivilegeDetailDialogBinder, which
 * gets the dialog, the finder and the source.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PrivilegeDetailDialogBinder;

public final class PrivilegeDetailDialog_ViewBinder implements ViewBinder<PrivilegeDetailDialog> {
    @Override
    public Unbinder bind(Finder finder, PrivilegeDetailDialog target, Object source) {
        return new PrivilegeDetailDialogBinder<>(target, finder, source);
    }
}
