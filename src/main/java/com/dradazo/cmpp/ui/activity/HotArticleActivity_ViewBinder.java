/*
 * Gives ButterKnife a factory for HotArticleActivity: bind builds the view binding that fills the
 * activity's view fields from source.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotArticleActivity_ViewBinder implements ViewBinder<HotArticleActivity> {
  @Override
  public Unbinder bind(Finder finder, HotArticleActivity target, Object source) {
    return new HotArticleActivity_ViewBinding<>(target, finder, source);
  }
}
