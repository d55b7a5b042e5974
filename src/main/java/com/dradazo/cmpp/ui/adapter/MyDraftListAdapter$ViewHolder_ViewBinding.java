/*
 * Finds the draft row's content text and head image in source and assigns them to the holder.
 * unbind clears both fields and target.
 */
package com.dradazo.cmpp.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;

public class MyDraftListAdapter$ViewHolder_ViewBinding<T extends MyDraftListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MyDraftListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_myfdraft_content, "field 'tvContent'", TextView.class);
    target.img_myfdraft_head = finder.findRequiredViewAsType(source, R.id.img_myfdraft_head, "field 'img_myfdraft_head'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;
    target.img_myfdraft_head = null;

    this.target = null;
  }
}
