/*
 * Looks up the avatar, name, like-count and content views of a comment row by id and stores them
 * in the holder; unbind nulls them and drops the holder, and it may run only once.
 */
package com.dradazo.cmpp.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.CircleImageView;

public class KnowledgeCommentAdapter$ViewHolder_ViewBinding<T extends KnowledgeCommentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public KnowledgeCommentAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The avatar must be a CircleImageView; a missing id or another view class makes this lookup
    // fail.
    target.civAvatar = finder.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGoodCount = finder.findRequiredViewAsType(source, R.id.tv_good_count, "field 'tvGoodCount'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civAvatar = null;
    target.tvName = null;
    target.tvGoodCount = null;
    target.tvContent = null;

    this.target = null;
  }
}
