/*
 * ButterKnife ViewBinder for GradeExplainViewHolder: bind passes the finder, the target holder and
 * the source to GradeExplainViewBinder and returns that object as the Unbinder.
 */
package com.mm.michat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GradeExplainViewBinder;

public final class GradeExplainViewHolder_ViewBinder implements ViewBinder<GradeExplainViewHolder> {
    @Override
    public Unbinder bind(Finder finder, GradeExplainViewHolder target, Object source) {
        return new GradeExplainViewBinder<>(target, finder, source);
    }
}
