/*
 * ButterKnife's binder for TitleBar: it creates the TitleBar_ViewBinding that fills the bar's
 * fields and returns it as the Unbinder.
 */
package com.dradazo.cmpp.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TitleBar_ViewBinder implements ViewBinder<TitleBar> {
  @Override public Unbinder bind(Finder finder, TitleBar target, Object source) {
    return new TitleBar_ViewBinding<>(target, finder, source);
  }
}
