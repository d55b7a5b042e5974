/*
 * Binds MyPostActivity's views by passing the finder, target and source to a new
 * MyPostActivity_ViewBinding, returned as its Unbinder.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyPostActivity_ViewBinder implements ViewBinder<MyPostActivity> {
  @Override
  public Unbinder bind(Finder finder, MyPostActivity target, Object source) {
    return new MyPostActivity_ViewBinding<>(target, finder, source);
  }
}
