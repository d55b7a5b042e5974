/*
 * Gives ButterKnife the binding step for SearchByTypeActivity: bind wraps target, finder and
 * source in a new SearchByTypeActivity_ViewBinding.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchByTypeActivity_ViewBinder implements ViewBinder<SearchByTypeActivity> {
  @Override public Unbinder bind(Finder finder, SearchByTypeActivity target, Object source) {
    return new SearchByTypeActivity_ViewBinding<>(target, finder, source);
  }
}
