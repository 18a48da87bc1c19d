/*
 * Hooks ConversationFragmentforfengliao into ButterKnife: bind passes the fragment, the finder and
 * the source to ConversationFengliaoBinder, which serves as the returned Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ConversationFengliaoBinder;

public final class ConversationFragmentforfengliao_ViewBinder implements ViewBinder<ConversationFragmentforfengliao> {
  @Override
  public Unbinder bind(Finder finder, ConversationFragmentforfengliao target, Object source) {
    return new ConversationFengliaoBinder<>(target, finder, source);
  }
}
