/*
 * Hands ButterKnife view binding for PayGuardDialog to PayGuardDialogBinder, which gets the
 * dialog, the finder and the source.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PayGuardDialogBinder;

public final class PayGuardDialog_ViewBinder implements ViewBinder<PayGuardDialog> {
    @Override
    public Unbinder bind(Finder finder, PayGuardDialog target, Object source) {
        return new PayGuardDialogBinder<>(target, finder, source);
    }
}
