/*
 * Hands ButterKnife the binding for MyPostArticleListAdapter.ViewHolder. bind creates the matching
 * ViewBinding, whose constructor looks up every view at once, and returns it as the Unbinder that
 * later clears those fields.
 */
package com.dradazo.cmpp.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyPostArticleListAdapter$ViewHolder_ViewBinder implements ViewBinder<MyPostArticleListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyPostArticleListAdapter.ViewHolder target, Object source) {
    return new MyPostArticleListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
