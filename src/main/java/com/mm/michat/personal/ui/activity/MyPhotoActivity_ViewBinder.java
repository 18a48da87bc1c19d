/*
 * Butter Knife binder for MyPhotoActivity: bind builds a MyPhotoActivityBinding from the target,
 * finder and source and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyPhotoActivityBinding;

// Generated code from Butter Knife. Do not modify!
public final class MyPhotoActivity_ViewBinder implements ViewBinder<MyPhotoActivity> {
  @Override public Unbinder bind(Finder finder, MyPhotoActivity target, Object source) {
    return new MyPhotoActivityBinding<>(target, finder, source);
  }
}
