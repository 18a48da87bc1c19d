/*
 * Connects Butter Knife's bind call for PersonalFragmentForYaoyiyao to
 * PersonalFragmentForYaoyiyaoBinder, passing the fragment, finder and source views.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PersonalFragmentForYaoyiyaoBinder;

public final class PersonalFragmentForYaoyiyao_ViewBinder implements ViewBinder<PersonalFragmentForYaoyiyao> {
  @Override
  public Unbinder bind(Finder finder, PersonalFragmentForYaoyiyao target, Object source) {
    return new PersonalFragmentForYaoyiyaoBinder<>(target, finder, source);
  }
}
