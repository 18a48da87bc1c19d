/*
 * ButterKnife view binder for the anchor list's row holder: bind hands target, finder and source
 * to a new AnchorListHolderBinding and returns it as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AnchorListHolderBinding;

public final class AnchorListDialog$LiveDevpteInfoViewHolder_ViewBinder implements ViewBinder<AnchorListDialog.LiveDevpteInfoViewHolder> {
    @Override
    public Unbinder bind(Finder finder, AnchorListDialog.LiveDevpteInfoViewHolder target, Object source) {
        return new AnchorListHolderBinding<>(target, finder, source);
    }
}
