/*
 * Creates the view binding for MyFavoriteActivity when ButterKnife binds it; the returned Unbinder
 * releases those views later.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyFavoriteActivity_ViewBinder implements ViewBinder<MyFavoriteActivity> {
  @Override
  public Unbinder bind(Finder finder, MyFavoriteActivity target, Object source) {
    return new MyFavoriteActivity_ViewBinding<>(target, finder, source);
  }
}
