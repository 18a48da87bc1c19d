/*
 * Gives ButterKnife the binding for MyShortVideoActivity by returning a new
 * MyShortVideoActivityBinding made from the target, finder and source.
 */
package com.mm.michat.shortvideo.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyShortVideoActivityBinding;

public final class MyShortVideoActivity_ViewBinder implements ViewBinder<MyShortVideoActivity> {
  @Override
  public Unbinder bind(Finder finder, MyShortVideoActivity target, Object source) {
    return new MyShortVideoActivityBinding<>(target, finder, source);
  }
}
