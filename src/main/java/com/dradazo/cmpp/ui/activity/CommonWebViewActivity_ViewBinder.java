/*
 * Connects CommonWebViewActivity to its view binding: bind passes target, finder and source to the
 * binding constructor and returns it as the Unbinder.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommonWebViewActivity_ViewBinder implements ViewBinder<CommonWebViewActivity> {
  @Override public Unbinder bind(Finder finder, CommonWebViewActivity target, Object source) {
    return new CommonWebViewActivity_ViewBinding<>(target, finder, source);
  }
}
