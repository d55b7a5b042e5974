/*
 * Fills a TopicCommentReplyAdapter view holder's four view fields from a source by resource id,
 * and clears them on unbind. Every lookup is required and checked against the field's declared
 * class. Unbind nulls the fields and then the target, so calling it twice fails.
 */
package com.dradazo.cmpp.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.CircleImageView;

public class TopicCommentReplyAdapter$ViewHolder_ViewBinding<T extends TopicCommentReplyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public TopicCommentReplyAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.civAvatar = finder.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGoodCount = finder.findRequiredViewAsType(source, R.id.tv_good_count, "field 'tvGoodCount'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civAvatar = null;
    target.tvName = null;
    target.tvGoodCount = null;
    target.tvContent = null;

    this.target = null;
  }
}
