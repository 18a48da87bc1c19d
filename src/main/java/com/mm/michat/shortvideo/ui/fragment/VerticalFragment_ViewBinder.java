/*
 * Stateless: bind builds a VerticalFragmentUnbinder from the fragment, finder and source and
 * returns it, one new object per call, which later releases the bound views.
 */
package com.mm.michat.shortvideo.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.VerticalFragmentUnbinder;

/**
 * ButterKnife binder that creates the view binding for a VerticalFragment; the returned Unbinder releases
 * those views.
 */
public final class VerticalFragment_ViewBinder implements ViewBinder<VerticalFragment> {
  @Override
  public Unbinder bind(Finder finder, VerticalFragment target, Object source) {
    return new VerticalFragmentUnbinder<>(target, finder, source);
  }
}
