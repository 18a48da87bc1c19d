/*
 * ButterKnife binder for GreetingActivity: bind wraps the target, finder and source in a
 * GreetingActivityBinder and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GreetingActivityBinder;

public final class GreetingActivity_ViewBinder implements ViewBinder<GreetingActivity> {
  @Override
  public Unbinder bind(Finder finder, GreetingActivity target, Object source) {
    return new GreetingActivityBinder<>(target, finder, source);
  }
}
