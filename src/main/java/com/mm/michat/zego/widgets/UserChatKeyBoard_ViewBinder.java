/*
 * Connects UserChatKeyBoard to ButterKnife's binding step: bind passes straight to bindView, which
 * returns a UserChatKeyboardBinding built from the target, finder and source as the Unbinder.
 */
package com.mm.michat.zego.widgets;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserChatKeyboardBinding;

public final class UserChatKeyBoard_ViewBinder implements ViewBinder<UserChatKeyBoard> {
  @Override
  public Unbinder bind(Finder finder, UserChatKeyBoard target, Object source) {
    return bindView(finder, target, source);
  }

  public Unbinder bindView(Finder finder, UserChatKeyBoard target, Object source) {
    return new UserChatKeyboardBinding<>(target, finder, source);
  }

}
