/*
 * Gives ButterKnife a factory that binds a SearchKnowLedgeActivity's views by building its
 * ViewBinding from the given finder and source.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchKnowLedgeActivity_ViewBinder implements ViewBinder<SearchKnowLedgeActivity> {
  @Override public Unbinder bind(Finder finder, SearchKnowLedgeActivity target, Object source) {
    return new SearchKnowLedgeActivity_ViewBinding<>(target, finder, source);
  }
}
