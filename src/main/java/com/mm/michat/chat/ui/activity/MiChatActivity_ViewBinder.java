/*
 * Butter Knife's binder entry for MiChatActivity: bind creates a MiChatActivityBinding for the
 * target, which finds the views in source and is returned as the Unbinder that later releases
 * them.
 */
package com.mm.michat.chat.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MiChatActivityBinding;

/**
 * Hands binding for MiChatActivity to MiChatActivityBinding.
 */
public final class MiChatActivity_ViewBinder implements ViewBinder<MiChatActivity> {
    @Override
    public Unbinder bind(Finder finder, MiChatActivity target, Object source) {
        return new MiChatActivityBinding<>(target, finder, source);
    }
}
