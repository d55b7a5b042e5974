/*
 * Binds the keyword TextView and the delete ImageView of a SearchHistoryAdapter.ViewHolder from a
 * row view, and clears both on unbind. The lookups happen in the constructor, and each view must
 * exist with the stated type.
 */
package com.dradazo.cmpp.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;

public class SearchHistoryAdapter$ViewHolder_ViewBinding<T extends SearchHistoryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SearchHistoryAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDelete = finder.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding a second time throws, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;
    target.tvDelete = null;

    this.target = null;
  }
}
