/*
 * Hands ButterKnife the binding for MyPostTopicListAdapter.ViewHolder. bind builds the ViewBinding
 * that performs every lookup in its constructor, and returns it as the Unbinder.
 */
package com.dradazo.cmpp.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyPostTopicListAdapter$ViewHolder_ViewBinder implements ViewBinder<MyPostTopicListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyPostTopicListAdapter.ViewHolder target, Object source) {
    return new MyPostTopicListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
