/*
 * Butter Knife's binder entry for QqEmoticonsKeyBoard: bind creates an EmoticonKeyboardBinding for
 * the target, which fills its view fields from source and is returned as the Unbinder.
 */
package com.mm.michat.chat.ui.emoticons;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import unnamed.EmoticonKeyboardBinding;

/**
 * Hands binding for QqEmoticonsKeyBoard to EmoticonKeyboardBinding.
 */
public class QqEmoticonsKeyBoard_ViewBinder implements ViewBinder<QqEmoticonsKeyBoard> {
  @Override
  public Unbinder bind(Finder finder, QqEmoticonsKeyBoard target, Object source) {
    return new EmoticonKeyboardBinding<>(target, finder, source);
  }
}
