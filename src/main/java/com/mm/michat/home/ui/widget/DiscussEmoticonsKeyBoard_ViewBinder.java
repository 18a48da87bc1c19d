/*
 * Gives ButterKnife its binder for DiscussEmoticonsKeyBoard: bind builds a
 * DiscussEmoticonsKeyBoardBinder from target, finder and source and returns it as the Unbinder for
 * later unbinding.
 */
package com.mm.michat.home.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.DiscussEmoticonsKeyBoardBinder;

public final class DiscussEmoticonsKeyBoard_ViewBinder implements ViewBinder<DiscussEmoticonsKeyBoard> {
  @Override
  public Unbinder bind(Finder finder, DiscussEmoticonsKeyBoard target, Object source) {
    return new DiscussEmoticonsKeyBoardBinder<>(target, finder, source);
  }
}
