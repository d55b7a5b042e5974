/*
 * Creates the binding that fills a HotArticleAdapter.ViewHolder's view fields from the source and
 * returns it as the Unbinder that later clears them.
 */
package com.dradazo.cmpp.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotArticleAdapter$ViewHolder_ViewBinder implements ViewBinder<HotArticleAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HotArticleAdapter.ViewHolder target, Object source) {
    return new HotArticleAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
