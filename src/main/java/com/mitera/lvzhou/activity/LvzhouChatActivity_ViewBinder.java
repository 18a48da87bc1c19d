package com.mitera.lvzhou.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ChatActivityBinding;

/**
 * Hands binding for LvzhouChatActivity to ChatActivityBinding; the returned Unbinder releases the
 * views.
 */
public final class LvzhouChatActivity_ViewBinder implements ViewBinder<LvzhouChatActivity> {
  @Override
  public Unbinder bind(Finder finder, LvzhouChatActivity target, Object source) {
    return new ChatActivityBinding<>(target, finder, source);
  }
}
