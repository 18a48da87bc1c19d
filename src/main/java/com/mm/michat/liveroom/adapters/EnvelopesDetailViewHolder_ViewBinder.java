/*
 * ButterKnife ViewBinder for EnvelopesDetailViewHolder: bind passes the finder, the target holder
 * and the source to EnvelopesDetailViewBinder and returns that object as the Unbinder.
 */
package com.mm.michat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.EnvelopesDetailViewBinder;

public final class EnvelopesDetailViewHolder_ViewBinder implements ViewBinder<EnvelopesDetailViewHolder> {
    @Override
    public Unbinder bind(Finder finder, EnvelopesDetailViewHolder target, Object source) {
        return new EnvelopesDetailViewBinder<>(target, finder, source);
    }
}
