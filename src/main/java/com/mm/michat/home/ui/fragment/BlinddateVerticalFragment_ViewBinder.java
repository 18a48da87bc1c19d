/*
 * Connects BlinddateVerticalFragment to Butter Knife: bind hands target, finder and source to
 * BlinddateVerticalFragmentBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.BlinddateVerticalFragmentBinding;

public final class BlinddateVerticalFragment_ViewBinder implements ViewBinder<BlinddateVerticalFragment> {
  @Override
  public Unbinder bind(Finder finder, BlinddateVerticalFragment target, Object source) {
    return new BlinddateVerticalFragmentBinding<>(target, finder, source);
  }
}
