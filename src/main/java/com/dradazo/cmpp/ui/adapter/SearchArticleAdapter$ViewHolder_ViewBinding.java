/*
 * Fills the title and remark TextViews of a SearchArticleAdapter.ViewHolder from a row view, and
 * clears them on unbind. Both lookups run in the constructor, so a missing view, or one of the
 * wrong type, fails at bind time.
 */
package com.dradazo.cmpp.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;

public class SearchArticleAdapter$ViewHolder_ViewBinding<T extends SearchArticleAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SearchArticleAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvSearchContentName = finder.findRequiredViewAsType(source, R.id.tv_search_content_name, "field 'tvSearchContentName'", TextView.class);
    target.tvSearchContentRemark = finder.findRequiredViewAsType(source, R.id.tv_search_content_remark, "field 'tvSearchContentRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing twice throws, because target is already null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSearchContentName = null;
    target.tvSearchContentRemark = null;

    this.target = null;
  }
}
