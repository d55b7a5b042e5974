/*
 * Lets Butter Knife bind a PrescriptionsActivity by returning a PrescriptionsActivity_ViewBinding,
 * the Unbinder the caller later releases.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PrescriptionsActivity_ViewBinder implements ViewBinder<PrescriptionsActivity> {
  @Override
  public Unbinder bind(Finder finder, PrescriptionsActivity target, Object source) {
    return new PrescriptionsActivity_ViewBinding<>(target, finder, source);
  }
}
