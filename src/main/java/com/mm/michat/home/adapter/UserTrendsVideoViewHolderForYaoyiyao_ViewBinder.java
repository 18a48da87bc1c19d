/*
 * ViewBinder for UserTrendsVideoViewHolderForYaoyiyao, found by ButterKnife.bind from the holder's
 * class name. bind returns a UserTrendsVideoYaoyiyaoUnbinder built from the target, finder and
 * source.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserTrendsVideoYaoyiyaoUnbinder;

public final class UserTrendsVideoViewHolderForYaoyiyao_ViewBinder implements ViewBinder<UserTrendsVideoViewHolderForYaoyiyao> {
  @Override
  public Unbinder bind(Finder finder, UserTrendsVideoViewHolderForYaoyiyao target, Object source) {
    return new UserTrendsVideoYaoyiyaoUnbinder<>(target, finder, source);
  }
}
