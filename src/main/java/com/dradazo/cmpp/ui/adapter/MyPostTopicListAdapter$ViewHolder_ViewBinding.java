/*
 * Fills the six TextView fields of a MyPostTopicListAdapter.ViewHolder from a row view, and nulls
 * them again on unbind. All lookups run in the constructor, so a missing id or a view of the wrong
 * type fails as soon as the holder is bound. unbind can run only once per binding.
 */
package com.dradazo.cmpp.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;

public class MyPostTopicListAdapter$ViewHolder_ViewBinding<T extends MyPostTopicListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MyPostTopicListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType demands that the id exists under source and is a TextView; the quoted
    // text names the field if the lookup fails.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_mypost_name, "field 'tvTitle'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.btn_mypost_time, "field 'tvTime'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_mypost_content, "field 'tvContent'", TextView.class);
    target.TvSeen = finder.findRequiredViewAsType(source, R.id.tv_mypost_seen, "field 'TvSeen'", TextView.class);
    target.TvZan = finder.findRequiredViewAsType(source, R.id.tv_mypost_zan, "field 'TvZan'", TextView.class);
    target.TvComment = finder.findRequiredViewAsType(source, R.id.tv_mypost_comment, "field 'TvComment'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
    target.TvSeen = null;
    target.TvZan = null;
    target.TvComment = null;

    this.target = null;
  }
}
