/*
 * Builds an EditWeChatActivity_ViewBinding for the given activity and source; creating it binds
 * the views, and it is returned to unbind them later.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditWeChatActivity_ViewBinder implements ViewBinder<EditWeChatActivity> {
  @Override
  public Unbinder bind(Finder finder, EditWeChatActivity target, Object source) {
    return new EditWeChatActivity_ViewBinding<>(target, finder, source);
  }
}
