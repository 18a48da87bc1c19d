/*
 * Hands ButterKnife view binding for TopicTrendListActivity to TopicTrendListActivityBinding,
 * which is built from the same three arguments and returned as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TopicTrendListActivityBinding;

public final class TopicTrendListActivity_ViewBinder implements ViewBinder<TopicTrendListActivity> {
  @Override
  public Unbinder bind(Finder finder, TopicTrendListActivity target, Object source) {
    return new TopicTrendListActivityBinding<>(target, finder, source);
  }
}
