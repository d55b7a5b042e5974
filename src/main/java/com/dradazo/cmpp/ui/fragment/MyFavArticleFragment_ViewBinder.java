/*
 * Returns a new `MyFavArticleFragment_ViewBinding` for the target and source, as the `Unbinder`
 * for those bindings.
 */
package com.dradazo.cmpp.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyFavArticleFragment_ViewBinder implements ViewBinder<MyFavArticleFragment> {
  @Override
  public Unbinder bind(Finder finder, MyFavArticleFragment target, Object source) {
    return new MyFavArticleFragment_ViewBinding<>(target, finder, source);
  }
}
