/*
 * Fills the two TextView fields of a SearchKnowledgeAdapter row holder from the row view and keeps
 * the holder as target until unbind clears those fields and releases it.
 */
package com.dradazo.cmpp.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;

public class SearchKnowledgeAdapter$ViewHolder_ViewBinding<T extends SearchKnowledgeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SearchKnowledgeAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id or the view is not a TextView; the
    // quoted field name appears in that error.
    target.tvSearchContentName = finder.findRequiredViewAsType(source, R.id.tv_search_content_name, "field 'tvSearchContentName'", TextView.class);
    target.tvSearchContentRemark = finder.findRequiredViewAsType(source, R.id.tv_search_content_remark, "field 'tvSearchContentRemark'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSearchContentName = null;
    target.tvSearchContentRemark = null;

    this.target = null;
  }
}
