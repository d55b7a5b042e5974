/*
 * Gives ButterKnife a binding for SearchContentFragment by constructing a
 * SearchContentFragment_ViewBinding over the finder and source, returned as its Unbinder.
 */
package com.dradazo.cmpp.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchContentFragment_ViewBinder implements ViewBinder<SearchContentFragment> {
  @Override
  public Unbinder bind(Finder finder, SearchContentFragment target, Object source) {
    return new SearchContentFragment_ViewBinding<>(target, finder, source);
  }
}
