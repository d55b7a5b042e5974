/*
 * Creates the view binding for MyDraftActivity when ButterKnife binds it; the returned Unbinder
 * releases those views later.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyDraftActivity_ViewBinder implements ViewBinder<MyDraftActivity> {
  @Override
  public Unbinder bind(Finder finder, MyDraftActivity target, Object source) {
    return new MyDraftActivity_ViewBinding<>(target, finder, source);
  }
}
