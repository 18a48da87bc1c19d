package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.BlinddateLiveVideoActivityBinding;

public final class BlinddateLiveVideoActivity_ViewBinder implements ViewBinder<BlinddateLiveVideoActivity> {
  @Override
  public Unbinder bind(Finder finder, BlinddateLiveVideoActivity target, Object source) {
    return new BlinddateLiveVideoActivityBinding<>(target, finder, source);
  }
}
