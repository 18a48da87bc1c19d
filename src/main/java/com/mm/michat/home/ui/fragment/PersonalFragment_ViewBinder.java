/*
 * Connects Butter Knife's bind call for PersonalFragment to PersonalFragmentBinder, which gets the
 * fragment, the finder and the source to bind from.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PersonalFragmentBinder;

public final class PersonalFragment_ViewBinder implements ViewBinder<PersonalFragment> {
  @Override
  public Unbinder bind(Finder finder, PersonalFragment target, Object source) {
    return new PersonalFragmentBinder<>(target, finder, source);
  }
}
