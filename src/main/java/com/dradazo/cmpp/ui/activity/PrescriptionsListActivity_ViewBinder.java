/*
 * Lets Butter Knife bind a PrescriptionsListActivity by returning a
 * PrescriptionsListActivity_ViewBinding, the Unbinder the caller later releases.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PrescriptionsListActivity_ViewBinder implements ViewBinder<PrescriptionsListActivity> {
  @Override
  public Unbinder bind(Finder finder, PrescriptionsListActivity target, Object source) {
    return new PrescriptionsListActivity_ViewBinding<>(target, finder, source);
  }
}
