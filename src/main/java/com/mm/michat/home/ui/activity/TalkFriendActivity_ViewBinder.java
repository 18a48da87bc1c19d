/*
 * Connects TalkFriendActivity to Butter Knife: bind hands target, finder and source to
 * TalkFriendActivityBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TalkFriendActivityBinding;

public final class TalkFriendActivity_ViewBinder implements ViewBinder<TalkFriendActivity> {
    @Override
    public Unbinder bind(Finder finder, TalkFriendActivity target, Object source) {
        return new TalkFriendActivityBinding<>(target, finder, source);
    }
}
