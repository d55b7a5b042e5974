/*
 * Finds the five row views of a followed-topic list item in source and stores them in the holder's
 * fields, then sets them back to null on unbind. The constructor does all the lookups before
 * unbind can run. unbind works only once: it nulls target at the end, so a second call throws.
 */
package com.dradazo.cmpp.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;

public class MyConcernTopicListAdapter$ViewHolder_ViewBinding<T extends MyConcernTopicListAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being filled; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  public MyConcernTopicListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class.
    // The quoted field name is used in that error message.
    target.tvMyconcernTopicName = finder.findRequiredViewAsType(source, R.id.tv_myconcern_topic_name, "field 'tvMyconcernTopicName'", TextView.class);
    target.btnMyconcernSet = finder.findRequiredViewAsType(source, R.id.btn_myconcern_set, "field 'btnMyconcernSet'", ImageView.class);
    target.tvAuthorName = finder.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    target.tvArticleSeen = finder.findRequiredViewAsType(source, R.id.tv_article_seen, "field 'tvArticleSeen'", TextView.class);
    target.tvArticleZan = finder.findRequiredViewAsType(source, R.id.tv_article_zan, "field 'tvArticleZan'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMyconcernTopicName = null;
    target.btnMyconcernSet = null;
    target.tvAuthorName = null;
    target.tvArticleSeen = null;
    target.tvArticleZan = null;

    this.target = null;
  }
}
