/*
 * Supplies the ButterKnife binder for a MyFavArticleListAdapter.ViewHolder. bind creates the
 * matching ViewBinding, which looks up the row's views, and returns it as the Unbinder.
 */
package com.dradazo.cmpp.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyFavArticleListAdapter$ViewHolder_ViewBinder
    implements ViewBinder<MyFavArticleListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyFavArticleListAdapter.ViewHolder target, Object source) {
    return new MyFavArticleListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
