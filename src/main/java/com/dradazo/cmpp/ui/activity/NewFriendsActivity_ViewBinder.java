/*
 * Binds NewFriendsActivity's views by passing the finder, target and source to a new
 * NewFriendsActivity_ViewBinding, returned as its Unbinder.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewFriendsActivity_ViewBinder implements ViewBinder<NewFriendsActivity> {
  @Override
  public Unbinder bind(Finder finder, NewFriendsActivity target, Object source) {
    return new NewFriendsActivity_ViewBinding<>(target, finder, source);
  }
}
