/*
 * ButterKnife entry point for AccountListActivity: bind builds an AccountListBinding for the
 * target and the view source and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AccountListBinding;

public final class AccountListActivity_ViewBinder implements ViewBinder<AccountListActivity> {
  @Override
  public Unbinder bind(Finder finder, AccountListActivity target, Object source) {
    return new AccountListBinding<>(target, finder, source);
  }
}
