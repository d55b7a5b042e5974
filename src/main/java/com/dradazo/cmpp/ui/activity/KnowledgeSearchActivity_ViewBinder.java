/*
 * Hands a KnowledgeSearchActivity to a new KnowledgeSearchActivity_ViewBinding, which fills its
 * view fields from source and is returned as the Unbinder that clears them.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KnowledgeSearchActivity_ViewBinder implements ViewBinder<KnowledgeSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, KnowledgeSearchActivity target, Object source) {
    return new KnowledgeSearchActivity_ViewBinding<>(target, finder, source);
  }
}
