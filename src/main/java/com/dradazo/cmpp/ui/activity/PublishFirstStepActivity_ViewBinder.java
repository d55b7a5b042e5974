/*
 * ButterKnife view binder that creates a PublishFirstStepActivity_ViewBinding to bind the
 * activity's annotated views from the given source.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublishFirstStepActivity_ViewBinder implements ViewBinder<PublishFirstStepActivity> {
  @Override public Unbinder bind(Finder finder, PublishFirstStepActivity target, Object source) {
    return new PublishFirstStepActivity_ViewBinding<>(target, finder, source);
  }
}
