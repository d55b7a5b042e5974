/*
 * Entry point ButterKnife uses for SearchTopicActivity: bind wraps the target, finder and source
 * in a SearchTopicActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchTopicActivity_ViewBinder implements ViewBinder<SearchTopicActivity> {
  @Override public Unbinder bind(Finder finder, SearchTopicActivity target, Object source) {
    return new SearchTopicActivity_ViewBinding<>(target, finder, source);
  }
}
