/*
 * Gives ButterKnife a factory for HisPostArticleActivity: bind builds the view binding that fills
 * the activity's view fields from source.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HisPostArticleActivity_ViewBinder implements ViewBinder<HisPostArticleActivity> {
  @Override
  public Unbinder bind(Finder finder, HisPostArticleActivity target, Object source) {
    return new HisPostArticleActivity_ViewBinding<>(target, finder, source);
  }
}
