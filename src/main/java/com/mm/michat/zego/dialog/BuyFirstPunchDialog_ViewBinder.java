/*
 * ButterKnife view binder for BuyFirstPunchDialog: bind builds a FirstPunchBinder on target,
 * finder and source and returns it as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FirstPunchBinder;

public final class BuyFirstPunchDialog_ViewBinder implements ViewBinder<BuyFirstPunchDialog> {
    @Override
    public Unbinder bind(Finder finder, BuyFirstPunchDialog target, Object source) {
        return new FirstPunchBinder<>(target, finder, source);
    }
}
