/*
 * Gives Butter Knife a way to bind TopicCommentReplyAdapter view holders: each bind call returns a
 * new binding that fills the holder's view fields from the source.
 */
package com.dradazo.cmpp.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicCommentReplyAdapter$ViewHolder_ViewBinder implements ViewBinder<TopicCommentReplyAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, TopicCommentReplyAdapter.ViewHolder target, Object source) {
    return new TopicCommentReplyAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
