/*
 * ButterKnife entry point: bind creates an AnnotationsActivity_ViewBinding, which fills the
 * activity's annotated views from the source and is returned as the Unbinder.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AnnotationsActivity_ViewBinder implements ViewBinder<AnnotationsActivity> {
  @Override public Unbinder bind(Finder finder, AnnotationsActivity target, Object source) {
    return new AnnotationsActivity_ViewBinding<>(target, finder, source);
  }
}
