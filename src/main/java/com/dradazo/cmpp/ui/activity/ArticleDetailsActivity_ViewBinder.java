/*
 * Hands binding of an ArticleDetailsActivity to a new ArticleDetailsActivity_ViewBinding, whose
 * constructor does the lookups and which is returned as the Unbinder.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ArticleDetailsActivity_ViewBinder implements ViewBinder<ArticleDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, final ArticleDetailsActivity target, Object source) {
    return new ArticleDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
