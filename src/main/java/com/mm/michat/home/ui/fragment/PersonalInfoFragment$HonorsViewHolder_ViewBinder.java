/*
 * Connects Butter Knife's bind call for the nested PersonalInfoFragment.HonorsViewHolder to
 * HonorsViewHolderBinding2, passing the holder, finder and source view.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HonorsViewHolderBinding2;

public final class PersonalInfoFragment$HonorsViewHolder_ViewBinder implements ViewBinder<PersonalInfoFragment.HonorsViewHolder> {
    @Override
    public Unbinder bind(Finder finder, PersonalInfoFragment.HonorsViewHolder target, Object source) {
        return new HonorsViewHolderBinding2<>(target, finder, source);
    }
}
