/*
 * Binds NoticeActivity's views by passing the finder, target and source to a new
 * NoticeActivity_ViewBinding, returned as its Unbinder.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NoticeActivity_ViewBinder implements ViewBinder<NoticeActivity> {
  @Override
  public Unbinder bind(Finder finder, NoticeActivity target, Object source) {
    return new NoticeActivity_ViewBinding<>(target, finder, source);
  }
}
