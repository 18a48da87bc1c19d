/*
 * Lets ButterKnife bind OnlineUserFragment: bind hands the target, finder and source view to
 * OnlineUserFragmentBinder and returns it as the Unbinder.
 */
package com.mm.michat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OnlineUserFragmentBinder;

public final class OnlineUserFragment_ViewBinder implements ViewBinder<OnlineUserFragment> {
    @Override
    public Unbinder bind(Finder finder, OnlineUserFragment target, Object source) {
        return new OnlineUserFragmentBinder<>(target, finder, source);
    }
}
