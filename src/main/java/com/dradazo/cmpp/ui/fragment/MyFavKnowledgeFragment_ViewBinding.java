/*
 * Fills MyFavKnowledgeFragment's three view fields from the bound source and clears them on
 * unbind. The constructor looks up each view by id and type, and unbind nulls the same fields and
 * drops the target, so one object serves a single bind and unbind cycle.
 */
package com.dradazo.cmpp.ui.fragment;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.elridex.widget.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyFavKnowledgeFragment_ViewBinding<T extends MyFavKnowledgeFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails when the id is missing from source or the view has another type; the quoted
   * field name goes into that error.
   */
  public MyFavKnowledgeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.listview = finder.findRequiredViewAsType(source, R.id.search_people_list, "field 'listview'", ListView.class);
    target.loadMoreListViewContainer = finder.findRequiredViewAsType(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    target.layoutPtr = finder.findRequiredViewAsType(source, R.id.layout_ptr, "field 'layoutPtr'", PtrFrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.loadMoreListViewContainer = null;
    target.layoutPtr = null;

    // Clearing target is what makes the check above fire on any later unbind.
    this.target = null;
  }
}
