/*
 * ButterKnife entry point for AddGreetingActivity: bind builds an AddGreetingBinding for the
 * target and the view source and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AddGreetingBinding;

public final class AddGreetingActivity_ViewBinder implements ViewBinder<AddGreetingActivity> {
  @Override
  public Unbinder bind(Finder finder, AddGreetingActivity target, Object source) {
    return new AddGreetingBinding<>(target, finder, source);
  }
}
