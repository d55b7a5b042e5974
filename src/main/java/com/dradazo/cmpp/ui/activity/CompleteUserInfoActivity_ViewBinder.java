/*
 * Hook that ButterKnife uses for CompleteUserInfoActivity; bind creates the object that fills, and
 * later clears, the activity's view fields.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompleteUserInfoActivity_ViewBinder
  implements ViewBinder<CompleteUserInfoActivity>
{
  @Override
  public Unbinder bind(Finder finder, CompleteUserInfoActivity target, Object source) {
    return new CompleteUserInfoActivity_ViewBinding<>(target, finder, source);
  }
}
