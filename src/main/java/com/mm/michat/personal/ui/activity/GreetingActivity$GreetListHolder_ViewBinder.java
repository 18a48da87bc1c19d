/*
 * ButterKnife binder for the inner row holder GreetingActivity.GreetListHolder: bind wraps the
 * target, finder and source in a GreetListHolderBinder and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GreetListHolderBinder;

public final class GreetingActivity$GreetListHolder_ViewBinder implements ViewBinder<GreetingActivity.GreetListHolder> {
  @Override
  public Unbinder bind(Finder finder, GreetingActivity.GreetListHolder target, Object source) {
    return new GreetListHolderBinder<>(target, finder, source);
  }
}
