/*
 * Gives ButterKnife a binding for SearchMessageFragment by constructing a
 * SearchMessageFragment_ViewBinding over the finder and source, returned as its Unbinder.
 */
package com.dradazo.cmpp.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchMessageFragment_ViewBinder implements ViewBinder<SearchMessageFragment> {
  @Override
  public Unbinder bind(Finder finder, SearchMessageFragment target, Object source) {
    return new SearchMessageFragment_ViewBinding<>(target, finder, source);
  }
}
