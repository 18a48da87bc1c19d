/*
 * Connects Butter Knife's bind call for PersonalPhotoFragment to PersonalPhotoFragmentBinder,
 * passing the fragment, finder and source.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PersonalPhotoFragmentBinder;

public final class PersonalPhotoFragment_ViewBinder implements ViewBinder<PersonalPhotoFragment> {
    @Override
    public Unbinder bind(Finder finder, PersonalPhotoFragment target, Object source) {
        return new PersonalPhotoFragmentBinder<>(target, finder, source);
    }
}
