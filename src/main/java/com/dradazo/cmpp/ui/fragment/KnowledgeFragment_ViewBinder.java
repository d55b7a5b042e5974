/*
 * Creates KnowledgeFragment's view binding when ButterKnife binds the fragment to its root view.
 */
package com.dradazo.cmpp.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KnowledgeFragment_ViewBinder implements ViewBinder<KnowledgeFragment> {
  @Override
  public Unbinder bind(Finder finder, KnowledgeFragment target, Object source) {
    return new KnowledgeFragment_ViewBinding<>(target, finder, source);
  }
}
