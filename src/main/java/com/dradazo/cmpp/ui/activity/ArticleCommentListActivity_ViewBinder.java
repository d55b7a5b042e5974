/*
 * ButterKnife entry point that passes the target, finder and source to a new
 * ArticleCommentListActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ArticleCommentListActivity_ViewBinder implements ViewBinder<ArticleCommentListActivity> {
  @Override public Unbinder bind(Finder finder, ArticleCommentListActivity target, Object source) {
    return new ArticleCommentListActivity_ViewBinding<>(target, finder, source);
  }
}
