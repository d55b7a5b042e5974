/*
 * Lets ButterKnife bind a SortAdapter row holder by passing the holder, the finder and the row
 * view to the binding class that fills it.
 */
package com.dradazo.cmpp.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SortAdapter$ViewHolder_ViewBinder implements ViewBinder<SortAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SortAdapter.ViewHolder target, Object source) {
    return new SortAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
