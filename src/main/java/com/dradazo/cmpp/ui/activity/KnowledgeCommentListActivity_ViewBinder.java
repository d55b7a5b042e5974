/*
 * Hands ButterKnife a binder that wires the activity's views by building a
 * KnowledgeCommentListActivity_ViewBinding for the given finder and source.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KnowledgeCommentListActivity_ViewBinder implements ViewBinder<KnowledgeCommentListActivity> {
  @Override public Unbinder bind(Finder finder, KnowledgeCommentListActivity target, Object source) {
    return new KnowledgeCommentListActivity_ViewBinding<>(target, finder, source);
  }
}
