/*
 * Hands ButterKnife view binding for RankAndUserDialog to RankAndUserDialogBinding, which gets the
 * dialog, the finder and the source.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RankAndUserDialogBinding;

public final class RankAndUserDialog_ViewBinder implements ViewBinder<RankAndUserDialog> {
    @Override
    public Unbinder bind(Finder finder, RankAndUserDialog target, Object source) {
        return new RankAndUserDialogBinding<>(target, finder, source);
    }
}
