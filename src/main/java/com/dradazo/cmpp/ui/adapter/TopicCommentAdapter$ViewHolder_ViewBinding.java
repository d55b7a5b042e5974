/*
 * Fills a TopicCommentAdapter view holder's five view fields from a source by resource id, and
 * clears them again on unbind. The constructor looks up each field as a required view of its
 * declared class. Unbind nulls the same five fields and then drops the target, so a binding can be
 * unbound only once.
 */
package com.dradazo.cmpp.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.CircleImageView;

public class TopicCommentAdapter$ViewHolder_ViewBinding<T extends TopicCommentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public TopicCommentAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so the layout must contain a view with this id and class. The
    // quoted field name labels the lookup when it fails.
    target.civAvatar = finder.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGoodCount = finder.findRequiredViewAsType(source, R.id.tv_good_count, "field 'tvGoodCount'", TextView.class);
    target.tvReplyCount = finder.findRequiredViewAsType(source, R.id.tv_reply_count, "field 'tvReplyCount'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civAvatar = null;
    target.tvName = null;
    target.tvGoodCount = null;
    target.tvReplyCount = null;
    target.tvContent = null;

    this.target = null;
  }
}
