/*
 * Lets ButterKnife bind a SearchKnowledgeAdapter row holder by passing the holder, the finder and
 * the row view to the binding class that fills its fields.
 */
package com.dradazo.cmpp.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchKnowledgeAdapter$ViewHolder_ViewBinder implements ViewBinder<SearchKnowledgeAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchKnowledgeAdapter.ViewHolder target, Object source) {
    return new SearchKnowledgeAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
