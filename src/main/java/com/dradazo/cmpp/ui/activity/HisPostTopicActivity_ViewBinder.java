/*
 * Gives ButterKnife a factory for HisPostTopicActivity: bind builds the view binding that fills
 * the activity's view fields from source.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HisPostTopicActivity_ViewBinder implements ViewBinder<HisPostTopicActivity> {
  @Override
  public Unbinder bind(Finder finder, HisPostTopicActivity target, Object source) {
    return new HisPostTopicActivity_ViewBinding<>(target, finder, source);
  }
}
