/*
 * Butter Knife entry point for ReceiveEnvelopesDetailDialog: bind passes the finder, dialog and
 * source to a ReceiveEnvelopesDetailDialogBinding and returns it as the Unbinder that releases
 * those views.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ReceiveEnvelopesDetailDialogBinding;

public final class ReceiveEnvelopesDetailDialog_ViewBinder implements ViewBinder<ReceiveEnvelopesDetailDialog> {
    @Override
    public Unbinder bind(Finder finder, ReceiveEnvelopesDetailDialog target, Object source) {
        return new ReceiveEnvelopesDetailDialogBinding<>(target, finder, source);
    }
}
