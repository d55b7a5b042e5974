/*
 * Entry point ButterKnife uses for EditDescActivity; bind returns a new binding that fills and can
 * later clear its views.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditDescActivity_ViewBinder
  implements ViewBinder<EditDescActivity>
{
  @Override
  public Unbinder bind(Finder finder, EditDescActivity target, Object source) {
    return new EditDescActivity_ViewBinding<>(target, finder, source);
  }
}
