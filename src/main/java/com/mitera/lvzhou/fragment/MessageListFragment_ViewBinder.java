package com.mitera.lvzhou.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MessageListFragmentBinding;

public final class MessageListFragment_ViewBinder implements ViewBinder<MessageListFragment> {
  @Override
  public Unbinder bind(Finder finder, MessageListFragment target, Object source) {
    return new MessageListFragmentBinding<>(target, finder, source);
  }
}
