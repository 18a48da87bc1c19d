/*
 * Does one thing: each bind call builds a new RecommendedVideoCasesActivityBinding from target,
 * finder and source and returns it, so every binding has its own Unbinder and nothing is kept
 * between calls.
 */
package com.mm.michat.shortvideo.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RecommendedVideoCasesActivityBinding;

/**
 * ButterKnife binder that creates the view binding for a RecommendedVideoCasesActivity; the returned
 * Unbinder releases those views.
 */
public final class RecommendedVideoCasesActivity_ViewBinder implements ViewBinder<RecommendedVideoCasesActivity> {
  @Override
  public Unbinder bind(Finder finder, RecommendedVideoCasesActivity target, Object source) {
    return new RecommendedVideoCasesActivityBinding<>(target, finder, source);
  }
}
