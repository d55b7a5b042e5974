/*
 * Supplies the ButterKnife binder for a MyConcernTopicListAdapter.ViewHolder. bind creates the
 * matching ViewBinding, which fills the holder's view fields, and returns it as the Unbinder.
 */
package com.dradazo.cmpp.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyConcernTopicListAdapter$ViewHolder_ViewBinder
    implements ViewBinder<MyConcernTopicListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyConcernTopicListAdapter.ViewHolder target, Object source) {
    return new MyConcernTopicListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
