/*
 * Binds a FriendActivityforhuliao through FriendActivityForHuliaoBinder and returns that binder as
 * the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FriendActivityForHuliaoBinder;

public final class FriendActivityforhuliao_ViewBinder implements ViewBinder<FriendActivityforhuliao> {
    @Override
    public Unbinder bind(Finder finder, FriendActivityforhuliao target, Object source) {
        return new FriendActivityForHuliaoBinder<>(target, finder, source);
    }
}
