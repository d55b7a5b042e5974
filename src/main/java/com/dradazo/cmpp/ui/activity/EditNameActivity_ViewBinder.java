/*
 * Builds an EditNameActivity_ViewBinding, which fills the activity's fields at once and is
 * returned as the Unbinder that later clears them.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditNameActivity_ViewBinder implements ViewBinder<EditNameActivity> {
  @Override
  public Unbinder bind(Finder finder, EditNameActivity target, Object source) {
    return new EditNameActivity_ViewBinding<>(target, finder, source);
  }
}
