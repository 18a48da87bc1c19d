/*
 * Butter Knife entry point for SeSelfMemosoundActivity: bind passes target, finder and source to
 * SeSelfMemosoundActivityBinding and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SeSelfMemosoundActivityBinding;

public final class SeSelfMemosoundActivity_ViewBinder implements ViewBinder<SeSelfMemosoundActivity> {
  @Override
  public Unbinder bind(Finder finder, SeSelfMemosoundActivity target, Object source) {
    return new SeSelfMemosoundActivityBinding<>(target, finder, source);
  }
}
