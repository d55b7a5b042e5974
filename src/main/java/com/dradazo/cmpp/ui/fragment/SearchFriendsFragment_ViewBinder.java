/*
 * Gives ButterKnife a binding for SearchFriendsFragment by constructing a
 * SearchFriendsFragment_ViewBinding over the finder and source, returned as its Unbinder.
 */
package com.dradazo.cmpp.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchFriendsFragment_ViewBinder implements ViewBinder<SearchFriendsFragment> {
  @Override
  public Unbinder bind(Finder finder, SearchFriendsFragment target, Object source) {
    return new SearchFriendsFragment_ViewBinding<>(target, finder, source);
  }
}
