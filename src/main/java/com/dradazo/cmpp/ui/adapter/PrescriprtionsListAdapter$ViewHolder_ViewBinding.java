/*
 * Fills a prescription row holder's title and remark text views from its row view. unbind nulls
 * both fields and the holder reference.
 */
package com.dradazo.cmpp.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;

public class PrescriprtionsListAdapter$ViewHolder_ViewBinding<T extends PrescriprtionsListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PrescriprtionsListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_prescription_title, "field 'tvTitle'", TextView.class);
    target.tvRemark = finder.findRequiredViewAsType(source, R.id.tv_prescription_remark, "field 'tvRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed per binding; a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvRemark = null;

    this.target = null;
  }
}
