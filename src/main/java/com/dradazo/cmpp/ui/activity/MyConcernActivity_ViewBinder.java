/*
 * Hands ButterKnife's binding of MyConcernActivity to MyConcernActivity_ViewBinding, which
 * performs the lookups and serves as the returned Unbinder.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyConcernActivity_ViewBinder implements ViewBinder<MyConcernActivity> {
  @Override
  public Unbinder bind(Finder finder, MyConcernActivity target, Object source) {
    return new MyConcernActivity_ViewBinding<>(target, finder, source);
  }
}
