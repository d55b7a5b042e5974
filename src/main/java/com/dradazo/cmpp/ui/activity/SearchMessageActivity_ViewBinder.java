/*
 * Gives ButterKnife a factory that binds a SearchMessageActivity's views by building its
 * ViewBinding from the given finder and source.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchMessageActivity_ViewBinder implements ViewBinder<SearchMessageActivity> {
  @Override public Unbinder bind(Finder finder, SearchMessageActivity target, Object source) {
    return new SearchMessageActivity_ViewBinding<>(target, finder, source);
  }
}
