package com.mitera.lvzhou.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyselfUserInfoActivityforLvzhouBinding;

/**
 * Hands binding for MyselfUserInfoActivityforLvzhou to MyselfUserInfoActivityforLvzhouBinding; the returned
 * Unbinder releases the views.
 */
public final class MyselfUserInfoActivityforLvzhou_ViewBinder implements ViewBinder<MyselfUserInfoActivityforLvzhou> {
  @Override
  public Unbinder bind(Finder finder, MyselfUserInfoActivityforLvzhou target, Object source) {
    return new MyselfUserInfoActivityforLvzhouBinding<>(target, finder, source);
  }
}
