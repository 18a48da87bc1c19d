/*
 * Connects Butter Knife's bind call for PersonalInfoFragment to PersonalInfoFragmentBinder,
 * passing the fragment, finder and source.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PersonalInfoFragmentBinder;

public final class PersonalInfoFragment_ViewBinder implements ViewBinder<PersonalInfoFragment> {
    @Override
    public Unbinder bind(Finder finder, PersonalInfoFragment target, Object source) {
        return new PersonalInfoFragmentBinder<>(target, finder, source);
    }
}
