/*
 * Butter Knife view binder for PersonalTrendsFragment: bind casts the target and delegates to
 * bindFragment, which returns a PersonalTrendsFragmentBinder whose unbind is called from
 * onDestroyView.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PersonalTrendsFragmentBinder;

public final class PersonalTrendsFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindFragment(finder, (PersonalTrendsFragment) target, source);
  }

  public Unbinder bindFragment(Finder finder, PersonalTrendsFragment target, Object source) {
    return new PersonalTrendsFragmentBinder<>(target, finder, source);
  }
}
