/*
 * Supplies the CompleteRegisterActivity binding: bind constructs
 * CompleteRegisterActivity_ViewBinding, whose constructor looks up the views, and returns it so
 * the caller can later unbind.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompleteRegisterActivity_ViewBinder implements ViewBinder<CompleteRegisterActivity> {
  @Override public Unbinder bind(Finder finder, CompleteRegisterActivity target, Object source) {
    return new CompleteRegisterActivity_ViewBinding<>(target, finder, source);
  }
}
