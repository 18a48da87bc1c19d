package com.mitera.lvzhou.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.QuickSetUserInfoBinding;

/**
 * Hands binding for LvzhouQuickSetUserInfoBySelfActivity2 to QuickSetUserInfoBinding; the returned
 * Unbinder releases them.
 */
public final class LvzhouQuickSetUserInfoBySelfActivity2_ViewBinder implements ViewBinder<LvzhouQuickSetUserInfoBySelfActivity2> {
  @Override
  public Unbinder bind(Finder finder, LvzhouQuickSetUserInfoBySelfActivity2 target, Object source) {
    return new QuickSetUserInfoBinding<>(target, finder, source);
  }
}
