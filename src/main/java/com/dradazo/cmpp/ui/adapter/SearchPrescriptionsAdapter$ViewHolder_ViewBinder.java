/*
 * Lets ButterKnife bind a SearchPrescriptionsAdapter row holder by passing the holder, the finder
 * and the row view to the binding class that fills its fields.
 */
package com.dradazo.cmpp.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchPrescriptionsAdapter$ViewHolder_ViewBinder implements ViewBinder<SearchPrescriptionsAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchPrescriptionsAdapter.ViewHolder target, Object source) {
    return new SearchPrescriptionsAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
