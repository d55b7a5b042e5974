/*
 * Binds MyHistoryActivity's views by passing the finder, target and source to a new
 * MyHistoryActivity_ViewBinding, returned as its Unbinder.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyHistoryActivity_ViewBinder implements ViewBinder<MyHistoryActivity> {
  @Override
  public Unbinder bind(Finder finder, MyHistoryActivity target, Object source) {
    return new MyHistoryActivity_ViewBinding<>(target, finder, source);
  }
}
