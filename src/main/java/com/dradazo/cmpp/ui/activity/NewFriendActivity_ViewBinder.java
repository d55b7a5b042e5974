/*
 * Binds NewFriendActivity's views by passing the finder, target and source to a new
 * NewFriendActivity_ViewBinding, returned as its Unbinder.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewFriendActivity_ViewBinder implements ViewBinder<NewFriendActivity> {
  @Override
  public Unbinder bind(Finder finder, NewFriendActivity target, Object source) {
    return new NewFriendActivity_ViewBinding<>(target, finder, source);
  }
}
