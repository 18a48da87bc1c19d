/*
 * Butter Knife binder factory for YoungDetailActivity: bind returns a YoungDetailActivityBinding
 * made from the target, finder and source.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.YoungDetailActivityBinding;

public final class YoungDetailActivity_ViewBinder implements ViewBinder<YoungDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, YoungDetailActivity target, Object source) {
    return new YoungDetailActivityBinding<>(target, finder, source);
  }
}
