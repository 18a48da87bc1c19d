/*
 * Connects Butter Knife's bind call for RandSendUserFragment to RandSendUserFragmentBinding,
 * passing the fragment, finder and source.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RandSendUserFragmentBinding;

public final class RandSendUserFragment_ViewBinder implements ViewBinder<RandSendUserFragment> {
    @Override
    public Unbinder bind(Finder finder, RandSendUserFragment target, Object source) {
        return new RandSendUserFragmentBinding<>(target, finder, source);
    }
}
