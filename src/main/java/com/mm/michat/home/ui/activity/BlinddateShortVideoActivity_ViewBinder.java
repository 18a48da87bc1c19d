package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.BlinddateShortVideoActivityBinder;

public final class BlinddateShortVideoActivity_ViewBinder implements ViewBinder<BlinddateShortVideoActivity> {
  @Override
  public Unbinder bind(Finder finder, BlinddateShortVideoActivity target, Object source) {
    return new BlinddateShortVideoActivityBinder<>(target, finder, source);
  }
}
