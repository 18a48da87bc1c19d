/*
 * Connects SetMemoNameDialog to ButterKnife: bind makes a SetMemoNameDialogBinding for the target
 * and source and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SetMemoNameDialogBinding;

public final class SetMemoNameDialog_ViewBinder implements ViewBinder<SetMemoNameDialog> {
  @Override
  public Unbinder bind(Finder finder, SetMemoNameDialog target, Object source) {
    return new SetMemoNameDialogBinding<>(target, finder, source);
  }
}
