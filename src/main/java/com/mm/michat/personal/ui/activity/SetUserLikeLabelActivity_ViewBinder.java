/*
 * Lets ButterKnife bind SetUserLikeLabelActivity: bind hands the target, finder and source to
 * SetUserLikeLabelActivityBinder and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SetUserLikeLabelActivityBinder;

public final class SetUserLikeLabelActivity_ViewBinder implements ViewBinder<SetUserLikeLabelActivity> {
  @Override
  public Unbinder bind(Finder finder, SetUserLikeLabelActivity target, Object source) {
    return new SetUserLikeLabelActivityBinder<>(target, finder, source);
  }
}
