/*
 * Lets ButterKnife bind a SearchTopicAdapter row holder by passing the holder, the finder and the
 * row view to the binding class that fills it.
 */
package com.dradazo.cmpp.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchTopicAdapter$ViewHolder_ViewBinder implements ViewBinder<SearchTopicAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchTopicAdapter.ViewHolder target, Object source) {
    return new SearchTopicAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
