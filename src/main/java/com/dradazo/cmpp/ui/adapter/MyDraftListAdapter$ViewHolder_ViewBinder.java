/*
 * Supplies the ButterKnife binder for a MyDraftListAdapter.ViewHolder: bind builds the matching
 * ViewBinding and returns it as the Unbinder.
 */
package com.dradazo.cmpp.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyDraftListAdapter$ViewHolder_ViewBinder
    implements ViewBinder<MyDraftListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyDraftListAdapter.ViewHolder target, Object source) {
    return new MyDraftListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
