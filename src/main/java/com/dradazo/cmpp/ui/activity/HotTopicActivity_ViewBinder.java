/*
 * Creates the view binding for a HotTopicActivity, which fills its views immediately and returns
 * the unbinder that later clears them.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotTopicActivity_ViewBinder implements ViewBinder<HotTopicActivity> {
  @Override
  public Unbinder bind(Finder finder, HotTopicActivity target, Object source) {
    return new HotTopicActivity_ViewBinding<>(target, finder, source);
  }
}
