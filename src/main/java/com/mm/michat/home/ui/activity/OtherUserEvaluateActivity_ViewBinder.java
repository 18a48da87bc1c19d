/*
 * Butter Knife binding entry for OtherUserEvaluateActivity: bind passes the target, finder and
 * source to OtherUserEvaluateActivityBinding, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserEvaluateActivityBinding;

public final class OtherUserEvaluateActivity_ViewBinder implements ViewBinder<OtherUserEvaluateActivity> {
  @Override
  public Unbinder bind(Finder finder, OtherUserEvaluateActivity target, Object source) {
    return new OtherUserEvaluateActivityBinding<>(target, finder, source);
  }
}
