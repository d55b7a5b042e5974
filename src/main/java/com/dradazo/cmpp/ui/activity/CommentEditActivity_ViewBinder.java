/*
 * ButterKnife factory: bind creates a CommentEditActivity_ViewBinding for the target and returns
 * it as that target's Unbinder.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentEditActivity_ViewBinder implements ViewBinder<CommentEditActivity> {
  @Override
  public Unbinder bind(Finder finder, CommentEditActivity target, Object source) {
    return new CommentEditActivity_ViewBinding<>(target, finder, source);
  }
}
