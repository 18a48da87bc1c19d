/*
 * Binds a GetLocationDescActivity.PlaceInfoViewHolder for the view-binding library by passing the
 * target, finder and source to a new PlaceInfoViewBinding, which is returned as the Unbinder.
 */
package com.mm.michat.chat.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PlaceInfoViewBinding;

public final class GetLocationDescActivity$PlaceInfoViewHolder_ViewBinder implements ViewBinder<GetLocationDescActivity.PlaceInfoViewHolder> {
    @Override
    public Unbinder bind(Finder finder, GetLocationDescActivity.PlaceInfoViewHolder target, Object source) {
        return new PlaceInfoViewBinding<>(target, finder, source);
    }
}
