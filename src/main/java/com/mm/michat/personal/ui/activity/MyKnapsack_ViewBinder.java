package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyKnapsackBinding;

public final class MyKnapsack_ViewBinder implements ViewBinder<MyKnapsack> {
  @Override
  public Unbinder bind(Finder finder, MyKnapsack target, Object source) {
    return new MyKnapsackBinding<>(target, finder, source);
  }
}
