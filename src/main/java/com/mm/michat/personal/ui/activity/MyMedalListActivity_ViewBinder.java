package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyMedalListActivityBinder;

public final class MyMedalListActivity_ViewBinder implements ViewBinder<MyMedalListActivity> {
  @Override
  public Unbinder bind(Finder finder, MyMedalListActivity target, Object source) {
    return new MyMedalListActivityBinder<>(target, finder, source);
  }
}
