/*
 * Supplies the ButterKnife binder for a MyHistoryListAdapter.ViewHolder: bind creates the matching
 * ViewBinding and returns it as the Unbinder.
 */
package com.dradazo.cmpp.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyHistoryListAdapter$ViewHolder_ViewBinder implements ViewBinder<MyHistoryListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyHistoryListAdapter.ViewHolder target, Object source) {
    return new MyHistoryListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
