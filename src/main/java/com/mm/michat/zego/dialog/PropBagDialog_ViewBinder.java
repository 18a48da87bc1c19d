/*
 * Hands ButterKnife view binding for PropBagDialog to PropBagDialogBinding, which gets the dialog,
 * the finder and the source.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PropBagDialogBinding;

public final class PropBagDialog_ViewBinder implements ViewBinder<PropBagDialog> {
    @Override
    public Unbinder bind(Finder finder, PropBagDialog target, Object source) {
        return new PropBagDialogBinding<>(target, finder, source);
    }
}
