/*
 * Fills the title and pinyin TextViews of a SortAdapter row holder from the row view and keeps the
 * holder as target until unbind clears them.
 */
package com.dradazo.cmpp.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;

public class SortAdapter$ViewHolder_ViewBinding<T extends SortAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SortAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id or the view is not a TextView.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.knowledge_tv_name, "field 'tvTitle'", TextView.class);
    target.tvPinYin = finder.findRequiredViewAsType(source, R.id.knowledge_tv_pinyin, "field 'tvPinYin'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvPinYin = null;

    this.target = null;
  }
}
