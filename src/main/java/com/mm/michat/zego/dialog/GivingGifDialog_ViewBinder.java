/*
 * ButterKnife view binder for GivingGifDialog: bind builds a GivingGifDialogBinder on target,
 * finder and source and returns it as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GivingGifDialogBinder;

public final class GivingGifDialog_ViewBinder implements ViewBinder<GivingGifDialog> {
    @Override
    public Unbinder bind(Finder finder, GivingGifDialog target, Object source) {
        return new GivingGifDialogBinder<>(target, finder, source);
    }
}
