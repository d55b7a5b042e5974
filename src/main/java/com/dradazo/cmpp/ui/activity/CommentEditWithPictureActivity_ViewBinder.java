/*
 * Creates the view binding for CommentEditWithPictureActivity by passing the target, finder and
 * source to its binding constructor and returning it as the Unbinder.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentEditWithPictureActivity_ViewBinder implements ViewBinder<CommentEditWithPictureActivity> {
  @Override public Unbinder bind(Finder finder, CommentEditWithPictureActivity target, Object source) {
    return new CommentEditWithPictureActivity_ViewBinding<>(target, finder, source);
  }
}
