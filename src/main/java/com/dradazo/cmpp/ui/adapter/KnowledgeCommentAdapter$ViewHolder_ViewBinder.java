/*
 * Creates the binding for a KnowledgeCommentAdapter.ViewHolder and returns it as the Unbinder that
 * releases its four view fields.
 */
package com.dradazo.cmpp.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KnowledgeCommentAdapter$ViewHolder_ViewBinder implements ViewBinder<KnowledgeCommentAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, KnowledgeCommentAdapter.ViewHolder target, Object source) {
    return new KnowledgeCommentAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
