/*
 * Hooks ConversationFragment into ButterKnife: bind passes target, finder and source to
 * ConversationFragmentBinder, and that binder is the Unbinder handed back to the caller.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ConversationFragmentBinder;

public final class ConversationFragment_ViewBinder implements ViewBinder<ConversationFragment> {
  @Override
  public Unbinder bind(Finder finder, ConversationFragment target, Object source) {
    return new ConversationFragmentBinder<>(target, finder, source);
  }
}
