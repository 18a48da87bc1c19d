/*
 * ButterKnife binder for SearchActivity: bind returns a new SearchActivityBinding made from
 * target, finder and source.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SearchActivityBinding;

public final class SearchActivity_ViewBinder implements ViewBinder<SearchActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchActivity target, Object source) {
    return new SearchActivityBinding<>(target, finder, source);
  }
}
