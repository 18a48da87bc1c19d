package com.mitera.lvzhou.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LvzhouChooseSexActivityBinding;

/**
 * Hands binding for LvzhouChooseSexActivity to LvzhouChooseSexActivityBinding, which returns the
 * Unbinder for its views.
 */
public final class LvzhouChooseSexActivity_ViewBinder implements ViewBinder<LvzhouChooseSexActivity> {
  @Override
  public Unbinder bind(Finder finder, LvzhouChooseSexActivity target, Object source) {
    return new LvzhouChooseSexActivityBinding<>(target, finder, source);
  }
}
