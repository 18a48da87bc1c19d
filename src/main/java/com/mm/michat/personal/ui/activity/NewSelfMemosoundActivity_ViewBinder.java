/*
 * Connects Butter Knife's ViewBinder contract to NewSelfMemosoundActivity by handing the activity,
 * finder and source to a NewSelfMemosoundActivityBinder instance.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.NewSelfMemosoundActivityBinder;

public final class NewSelfMemosoundActivity_ViewBinder implements ViewBinder<NewSelfMemosoundActivity> {
  @Override
  public Unbinder bind(Finder finder, NewSelfMemosoundActivity target, Object source) {
    // Forwards unchanged, so the new binder object built for each call is what the caller keeps to
    // unbind later.
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, NewSelfMemosoundActivity target, Object source) {
    return new NewSelfMemosoundActivityBinder<>(target, finder, source);
  }
}
