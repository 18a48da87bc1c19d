/*
 * Hooks ConversationFragmentK1 into ButterKnife: bind passes the fragment, the finder and the
 * source to ConversationK1Binder, and returns that binder as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ConversationK1Binder;

public final class ConversationFragmentK1_ViewBinder implements ViewBinder<ConversationFragmentK1> {
  @Override
  public Unbinder bind(Finder finder, ConversationFragmentK1 target, Object source) {
    return new ConversationK1Binder<>(target, finder, source);
  }
}
