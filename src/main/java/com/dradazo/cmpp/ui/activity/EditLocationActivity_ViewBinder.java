/*
 * Entry point ButterKnife uses for EditLocationActivity; bind returns a new
 * EditLocationActivity_ViewBinding for the given target and source.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditLocationActivity_ViewBinder
  implements ViewBinder<EditLocationActivity>
{
  @Override
  public Unbinder bind(Finder finder, EditLocationActivity target, Object source) {
    return new EditLocationActivity_ViewBinding<>(target, finder, source);
  }
}
