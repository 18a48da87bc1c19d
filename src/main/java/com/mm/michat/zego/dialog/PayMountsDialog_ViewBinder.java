/*
 * Hands ButterKnife view binding for PayMountsDialog to PayMountsDialogBinder, which gets the
 * dialog, the finder and the source.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PayMountsDialogBinder;

public final class PayMountsDialog_ViewBinder implements ViewBinder<PayMountsDialog> {
    @Override
    public Unbinder bind(Finder finder, PayMountsDialog target, Object source) {
        return new PayMountsDialogBinder<>(target, finder, source);
    }
}
