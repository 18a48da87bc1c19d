/*
 * Supplies the ButterKnife binder for ChooseTopicActivity by returning a ChooseTopicUnbinder built
 * from the target, the finder and the source object.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ChooseTopicUnbinder;

public final class ChooseTopicActivity_ViewBinder implements ViewBinder<ChooseTopicActivity> {
  @Override
  public Unbinder bind(Finder finder, ChooseTopicActivity target, Object source) {
    return new ChooseTopicUnbinder<>(target, finder, source);
  }
}
