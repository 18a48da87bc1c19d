/*
 * Connects Butter Knife's bind call for the nested PersonalPhotoFragment.OtherPhotoViewHolder to
 * OtherPhotoViewHolderBinder, passing holder, finder and source view.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherPhotoViewHolderBinder;

public final class PersonalPhotoFragment$OtherPhotoViewHolder_ViewBinder implements ViewBinder<PersonalPhotoFragment.OtherPhotoViewHolder> {
    @Override
    public Unbinder bind(Finder finder, PersonalPhotoFragment.OtherPhotoViewHolder target, Object source) {
        return new OtherPhotoViewHolderBinder<>(target, finder, source);
    }
}
