/*
 * Finds the six views of a favourite-article row in source and assigns them to the holder's
 * fields. unbind nulls each field and then target. The seen and rate-count ids are the same ones
 * the followed-topic row binds, so both layouts must define them.
 */
package com.dradazo.cmpp.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;

public class MyFavArticleListAdapter$ViewHolder_ViewBinding<T extends MyFavArticleListAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being filled; it is nulled by unbind so that a later call can detect it.
   */
  protected T target;

  public MyFavArticleListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_myfav_article_title, "field 'tvTitle'", TextView.class);
    target.ivSetting = finder.findRequiredViewAsType(source, R.id.img_myfav_article_set, "field 'ivSetting'", ImageView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_myfav_article_content, "field 'tvContent'", TextView.class);
    target.TvAuthor = finder.findRequiredViewAsType(source, R.id.tv_myfav_article_author, "field 'TvAuthor'", TextView.class);
    // Throws if source lacks this id or the view there is not a TextView; the quoted field name
    // goes into the message.
    target.TvSeen = finder.findRequiredViewAsType(source, R.id.tv_article_seen, "field 'TvSeen'", TextView.class);
    target.TvZan = finder.findRequiredViewAsType(source, R.id.tv_article_zan, "field 'TvZan'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise work on an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivSetting = null;
    target.tvContent = null;
    target.TvAuthor = null;
    target.TvSeen = null;
    target.TvZan = null;

    this.target = null;
  }
}
