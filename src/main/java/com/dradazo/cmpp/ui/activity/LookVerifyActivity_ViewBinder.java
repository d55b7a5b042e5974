/*
 * Creates the LookVerifyActivity_ViewBinding that fills a LookVerifyActivity's view fields; the
 * returned Unbinder clears them again.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LookVerifyActivity_ViewBinder implements ViewBinder<LookVerifyActivity> {
  @Override
  public Unbinder bind(Finder finder, LookVerifyActivity target, Object source) {
    return new LookVerifyActivity_ViewBinding<>(target, finder, source);
  }
}
