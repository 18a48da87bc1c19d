/*
 * Hooks ConversationFragmentforhuliao into ButterKnife: bind passes target, finder and source to
 * ConversationHuliaoBinder, and that binder is returned as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ConversationHuliaoBinder;

public final class ConversationFragmentforhuliao_ViewBinder implements ViewBinder<ConversationFragmentforhuliao> {
  @Override
  public Unbinder bind(Finder finder, ConversationFragmentforhuliao target, Object source) {
    return new ConversationHuliaoBinder<>(target, finder, source);
  }
}
