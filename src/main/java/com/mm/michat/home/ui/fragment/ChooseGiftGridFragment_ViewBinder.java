/*
 * Connects ChooseGiftGridFragment to Butter Knife: bind hands target, finder and source to
 * ChooseGiftGridFragmentBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ChooseGiftGridFragmentBinding;

public final class ChooseGiftGridFragment_ViewBinder implements ViewBinder<ChooseGiftGridFragment> {
  @Override
  public Unbinder bind(Finder finder, ChooseGiftGridFragment target, Object source) {
    return new ChooseGiftGridFragmentBinding<>(target, finder, source);
  }
}
