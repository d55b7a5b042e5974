/*
 * ButterKnife entry point for MyPostArticleFragment: bind creates a
 * MyPostArticleFragment_ViewBinding, which fills the fragment's view fields and is returned as the
 * Unbinder.
 */
package com.dradazo.cmpp.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyPostArticleFragment_ViewBinder implements ViewBinder<MyPostArticleFragment> {
  @Override public Unbinder bind(Finder finder, MyPostArticleFragment target, Object source) {
    return new MyPostArticleFragment_ViewBinding<MyPostArticleFragment>(target, finder, source);
  }
}
