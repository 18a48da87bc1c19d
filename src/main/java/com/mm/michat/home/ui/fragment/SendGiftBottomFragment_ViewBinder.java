/*
 * Connects SendGiftBottomFragment to ButterKnife: bind makes a SendGiftBottomFragmentBinding for
 * the target and its source and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SendGiftBottomFragmentBinding;

public final class SendGiftBottomFragment_ViewBinder implements ViewBinder<SendGiftBottomFragment> {
  @Override
  public Unbinder bind(Finder finder, SendGiftBottomFragment target, Object source) {
    return new SendGiftBottomFragmentBinding<>(target, finder, source);
  }
}
