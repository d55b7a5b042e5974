/*
 * Hands ButterKnife a new SearchAllActivity_ViewBinding for the given activity, which does the
 * view lookups.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchAllActivity_ViewBinder implements ViewBinder<SearchAllActivity> {
  @Override public Unbinder bind(Finder finder, SearchAllActivity target, Object source) {
    return new SearchAllActivity_ViewBinding<>(target, finder, source);
  }
}
