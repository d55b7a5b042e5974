/*
 * Fills HisPostTopicActivity's title bar, list, load-more container and pull-to-refresh layout
 * fields by resource id when constructed, and sets them back to null in unbind. Each lookup uses
 * findRequiredViewAsType, so a missing id or a view of the wrong class fails during construction,
 * with the quoted field name in the error. The target is kept only so unbind can clear the same
 * fields. Because unbind also nulls the target, a second unbind call throws IllegalStateException.
 */
package com.dradazo.cmpp.ui.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.TitleBar;
import com.elridex.widget.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class HisPostTopicActivity_ViewBinding<T extends HisPostTopicActivity> implements Unbinder {
  protected T target;

  public HisPostTopicActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.loadMoreListViewContainer = finder.findRequiredViewAsType(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    target.layoutPtr = finder.findRequiredViewAsType(source, R.id.layout_ptr, "field 'layoutPtr'", PtrFrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.listview = null;
    target.loadMoreListViewContainer = null;
    target.layoutPtr = null;

    this.target = null;
  }
}
