/*
 * Supplies view binding for the price fragment: bind wraps the fragment, finder and source in a
 * SetUserPriceFragmentBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SetUserPriceFragmentBinding;

public final class SetUserPriceFragment_ViewBinder implements ViewBinder<SetUserPriceFragment> {
  @Override
  public Unbinder bind(Finder finder, SetUserPriceFragment target, Object source) {
    return new SetUserPriceFragmentBinding<>(target, finder, source);
  }
}
