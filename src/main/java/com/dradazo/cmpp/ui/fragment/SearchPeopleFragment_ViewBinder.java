/*
 * Gives ButterKnife a binding for SearchPeopleFragment by constructing a
 * SearchPeopleFragment_ViewBinding over the finder and source, returned as its Unbinder.
 */
package com.dradazo.cmpp.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchPeopleFragment_ViewBinder implements ViewBinder<SearchPeopleFragment> {
  @Override
  public Unbinder bind(Finder finder, SearchPeopleFragment target, Object source) {
    return new SearchPeopleFragment_ViewBinding<>(target, finder, source);
  }
}
