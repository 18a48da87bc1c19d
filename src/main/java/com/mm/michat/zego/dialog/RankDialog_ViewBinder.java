/*
 * Hands ButterKnife view binding for RankDialog to RankDialogBinding, which gets the dialog, the
 * finder and the source.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RankDialogBinding;

public final class RankDialog_ViewBinder implements ViewBinder<RankDialog> {
    @Override
    public Unbinder bind(Finder finder, RankDialog target, Object source) {
        return new RankDialogBinding<>(target, finder, source);
    }
}
