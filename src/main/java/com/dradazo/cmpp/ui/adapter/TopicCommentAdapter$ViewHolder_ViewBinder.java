/*
 * Gives Butter Knife a way to bind TopicCommentAdapter view holders: each bind call returns a new
 * binding that fills the holder's view fields from the source.
 */
package com.dradazo.cmpp.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicCommentAdapter$ViewHolder_ViewBinder implements ViewBinder<TopicCommentAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, TopicCommentAdapter.ViewHolder target, Object source) {
    return new TopicCommentAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
