/*
 * Hands the activity, finder and source to a new PublishSecondStepActivity_ViewBinding, which
 * looks up the views and serves as the Unbinder.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublishSecondStepActivity_ViewBinder implements ViewBinder<PublishSecondStepActivity> {
  @Override
  public Unbinder bind(Finder finder, PublishSecondStepActivity target, Object source) {
    return new PublishSecondStepActivity_ViewBinding<>(target, finder, source);
  }
}
