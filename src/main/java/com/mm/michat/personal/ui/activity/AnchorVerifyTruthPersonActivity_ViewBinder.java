/*
 * Supplies Butter Knife's ViewBinder for AnchorVerifyTruthPersonActivity; each bind returns a new
 * AnchorVerifyTruthPersonBinding made from the activity, finder and source.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AnchorVerifyTruthPersonBinding;

public final class AnchorVerifyTruthPersonActivity_ViewBinder implements ViewBinder<AnchorVerifyTruthPersonActivity> {
  @Override
  public Unbinder bind(Finder finder, AnchorVerifyTruthPersonActivity target, Object source) {
    // That binding fills the activity's public view fields, which onCreate uses right after
    // ButterKnife.bind.
    return new AnchorVerifyTruthPersonBinding<>(target, finder, source);
  }
}
