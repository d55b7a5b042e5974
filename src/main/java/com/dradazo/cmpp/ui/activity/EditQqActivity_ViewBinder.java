/*
 * Builds an EditQqActivity_ViewBinding for the activity and source; that object both performs the
 * binding and serves as the returned Unbinder.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditQqActivity_ViewBinder implements ViewBinder<EditQqActivity> {
  @Override
  public Unbinder bind(Finder finder, EditQqActivity target, Object source) {
    return new EditQqActivity_ViewBinding<>(target, finder, source);
  }
}
