/*
 * Hands ButterKnife a TopicCommentListActivity_ViewBinding for the given target, finder and
 * source; its unbind releases them.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicCommentListActivity_ViewBinder implements ViewBinder<TopicCommentListActivity> {
  @Override
  public Unbinder bind(Finder finder, TopicCommentListActivity target, Object source) {
    return new TopicCommentListActivity_ViewBinding<>(target, finder, source);
  }
}
