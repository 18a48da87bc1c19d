/*
 * Lets ButterKnife bind OtherUserInfoFormiliao: bind wraps target, finder and source in an
 * OtherUserInfoFormiliaoBinder and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserInfoFormiliaoBinder;

public final class OtherUserInfoFormiliao_ViewBinder implements ViewBinder<OtherUserInfoFormiliao> {
    @Override
    public Unbinder bind(Finder finder, OtherUserInfoFormiliao target, Object source) {
        return new OtherUserInfoFormiliaoBinder<>(target, finder, source);
    }
}
