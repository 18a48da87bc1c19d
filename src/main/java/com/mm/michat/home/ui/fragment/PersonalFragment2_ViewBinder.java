/*
 * Connects Butter Knife's bind call for PersonalFragment2 to PersonalFragment2Binding, which gets
 * the fragment, the view finder and the source the views are looked up in.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PersonalFragment2Binding;

public final class PersonalFragment2_ViewBinder implements ViewBinder<PersonalFragment2> {
  @Override
  public Unbinder bind(Finder finder, PersonalFragment2 target, Object source) {
    return new PersonalFragment2Binding<>(target, finder, source);
  }
}
