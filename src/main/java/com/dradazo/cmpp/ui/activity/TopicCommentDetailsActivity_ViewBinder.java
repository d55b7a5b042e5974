/*
 * Creates a TopicCommentDetailsActivity_ViewBinding for the target when ButterKnife binds it; the
 * returned Unbinder releases those bindings.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicCommentDetailsActivity_ViewBinder implements ViewBinder<TopicCommentDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, TopicCommentDetailsActivity target, Object source) {
    return new TopicCommentDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
