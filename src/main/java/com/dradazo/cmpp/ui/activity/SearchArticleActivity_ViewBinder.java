/*
 * Gives ButterKnife the binding step for SearchArticleActivity: bind wraps target, finder and
 * source in a new SearchArticleActivity_ViewBinding.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchArticleActivity_ViewBinder implements ViewBinder<SearchArticleActivity> {
  @Override public Unbinder bind(Finder finder, SearchArticleActivity target, Object source) {
    return new SearchArticleActivity_ViewBinding<>(target, finder, source);
  }
}
