/*
 * Connects the five view fields of a PrescriptionsListActivity to views found by id, and releases
 * them in unbind. Field names and id names differ here: listview comes from listview22 and
 * layoutPtr from layout_ptr22.
 */
package com.dradazo.cmpp.ui.activity;

import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.elridex.widget.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PrescriptionsListActivity_ViewBinding<T extends PrescriptionsListActivity> implements Unbinder {
  protected T target;

  public PrescriptionsListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, naming the field
    // in the message, so binding fails before any field is used.
    target.layout_title_left = finder.findRequiredViewAsType(source, R.id.layout_title_left, "field 'layout_title_left'", FrameLayout.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.listview = finder.findRequiredViewAsType(source, R.id.listview22, "field 'listview'", ListView.class);
    target.loadMoreListViewContainer = finder.findRequiredViewAsType(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    target.layoutPtr = finder.findRequiredViewAsType(source, R.id.layout_ptr22, "field 'layoutPtr'", PtrFrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_title_left = null;
    target.tv_title = null;
    target.listview = null;
    target.loadMoreListViewContainer = null;
    target.layoutPtr = null;

    // Clearing target makes a second unbind throw instead of running again.
    this.target = null;
  }
}
