/*
 * Supplies the ButterKnife binder for a MyFavKnowledgeListAdapter.ViewHolder: bind builds the
 * matching ViewBinding and returns it as the Unbinder.
 */
package com.dradazo.cmpp.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyFavKnowledgeListAdapter$ViewHolder_ViewBinder
    implements ViewBinder<MyFavKnowledgeListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyFavKnowledgeListAdapter.ViewHolder target, Object source) {
    return new MyFavKnowledgeListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
