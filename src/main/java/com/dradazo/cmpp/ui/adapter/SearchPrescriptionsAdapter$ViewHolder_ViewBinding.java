/*
 * Fills the title and remark TextViews of a SearchPrescriptionsAdapter row holder from the row
 * view and keeps the holder as target until unbind clears them.
 */
package com.dradazo.cmpp.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;

public class SearchPrescriptionsAdapter$ViewHolder_ViewBinding<T extends SearchPrescriptionsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SearchPrescriptionsAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the row lacks that id or the view found is not a TextView; the quoted
    // field name is used in the error message.
    target.tvSearchContentName = finder.findRequiredViewAsType(source, R.id.tv_search_content_name, "field 'tvSearchContentName'", TextView.class);
    target.tvSearchContentRemark = finder.findRequiredViewAsType(source, R.id.tv_search_content_remark, "field 'tvSearchContentRemark'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A repeat unbind throws, since the first call already set target to null and cleared the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSearchContentName = null;
    target.tvSearchContentRemark = null;

    this.target = null;
  }
}
