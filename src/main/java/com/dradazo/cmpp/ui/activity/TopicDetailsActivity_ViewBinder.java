/*
 * Hands ButterKnife a new TopicDetailsActivity_ViewBinding for the given activity, finder and
 * source, returned as its Unbinder.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicDetailsActivity_ViewBinder implements ViewBinder<TopicDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, TopicDetailsActivity target, Object source) {
    return new TopicDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
