/*
 * ButterKnife binder for LabelEmoticonsKeyBoard: bind casts the target and passes it, with the
 * finder and source, to LabelEmoticonsKeyBoardUnbinder. That Unbinder is returned so the caller
 * can release the bindings later.
 */
package com.mm.michat.zego.widgets;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LabelEmoticonsKeyBoardUnbinder;

public final class LabelEmoticonsKeyBoard_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (LabelEmoticonsKeyBoard) target, source);
  }

  public Unbinder createUnbinder(Finder finder, LabelEmoticonsKeyBoard target, Object source) {
    return new LabelEmoticonsKeyBoardUnbinder<>(target, finder, source);
  }
}
