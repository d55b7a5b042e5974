/*
 * Entry point ButterKnife uses for TopicCommenReplyActivity: bind creates a
 * TopicCommenReplyActivity_ViewBinding, which assigns the views, and returns it for later
 * unbinding.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicCommenReplyActivity_ViewBinder implements ViewBinder<TopicCommenReplyActivity> {
  @Override public Unbinder bind(Finder finder, TopicCommenReplyActivity target, Object source) {
    return new TopicCommenReplyActivity_ViewBinding<>(target, finder, source);
  }
}
