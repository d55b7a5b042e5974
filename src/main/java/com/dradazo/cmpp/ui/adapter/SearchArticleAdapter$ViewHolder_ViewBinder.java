/*
 * Hands ButterKnife the binding for SearchArticleAdapter.ViewHolder. bind returns a ViewBinding
 * that has already looked up both views and can later clear them.
 */
package com.dradazo.cmpp.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchArticleAdapter$ViewHolder_ViewBinder implements ViewBinder<SearchArticleAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchArticleAdapter.ViewHolder target, Object source) {
    return new SearchArticleAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
