/*
 * ButterKnife binder for FindAccountActivity: bind wraps the target, finder and source in a
 * FindAccountActivityBinding and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FindAccountActivityBinding;

public final class FindAccountActivity_ViewBinder implements ViewBinder<FindAccountActivity> {
  @Override
  public Unbinder bind(Finder finder, FindAccountActivity target, Object source) {
    return new FindAccountActivityBinding<>(target, finder, source);
  }
}
