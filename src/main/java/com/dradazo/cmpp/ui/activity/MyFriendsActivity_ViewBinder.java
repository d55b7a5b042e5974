/*
 * Creates the view binding for MyFriendsActivity when ButterKnife binds it; the returned Unbinder
 * releases those views later.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyFriendsActivity_ViewBinder implements ViewBinder<MyFriendsActivity> {
  @Override
  public Unbinder bind(Finder finder, MyFriendsActivity target, Object source) {
    return new MyFriendsActivity_ViewBinding<>(target, finder, source);
  }
}
