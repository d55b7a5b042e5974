/*
 * Factory that Butter Knife calls to bind a UserCenterActivity; it returns a new
 * UserCenterActivity_ViewBinding as the Unbinder.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserCenterActivity_ViewBinder implements ViewBinder<UserCenterActivity> {
  @Override
  public Unbinder bind(Finder finder, UserCenterActivity target, Object source) {
    return new UserCenterActivity_ViewBinding<>(target, finder, source);
  }
}
