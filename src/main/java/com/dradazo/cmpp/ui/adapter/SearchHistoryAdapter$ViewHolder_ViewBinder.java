/*
 * Hands ButterKnife the binding for SearchHistoryAdapter.ViewHolder. bind creates the ViewBinding
 * that looks up both views at once, and returns it as the Unbinder.
 */
package com.dradazo.cmpp.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchHistoryAdapter$ViewHolder_ViewBinder implements ViewBinder<SearchHistoryAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchHistoryAdapter.ViewHolder target, Object source) {
    return new SearchHistoryAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
