/*
 * ButterKnife binder for FeedbackActivity: bind wraps the target, finder and source in a
 * FeedbackActivityBinding and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FeedbackActivityBinding;

public final class FeedbackActivity_ViewBinder implements ViewBinder<FeedbackActivity> {
  @Override
  public Unbinder bind(Finder finder, FeedbackActivity target, Object source) {
    return new FeedbackActivityBinding<>(target, finder, source);
  }
}
