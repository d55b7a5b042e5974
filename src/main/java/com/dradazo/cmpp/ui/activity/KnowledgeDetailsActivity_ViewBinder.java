/*
 * Hands ButterKnife's Finder and view source to a new KnowledgeDetailsActivity_ViewBinding, which
 * does the lookups and is returned as the Unbinder.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KnowledgeDetailsActivity_ViewBinder implements ViewBinder<KnowledgeDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, KnowledgeDetailsActivity target, Object source) {
    return new KnowledgeDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
