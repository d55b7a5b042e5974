/*
 * Fills the five view fields of a HotTopicActivity by looking each one up by resource id in the
 * source, and clears them again on unbind. All binding happens in the constructor, so the
 * activity's views can be used right after ButterKnife.bind returns. unbind may run only once.
 */
package com.dradazo.cmpp.ui.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.TitleBar;
import com.dradazo.cmpp.view.WrapLinearLayout;
import com.elridex.widget.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class HotTopicActivity_ViewBinding<T extends HotTopicActivity> implements Unbinder {
  protected T target;

  public HotTopicActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
    // A missing id or a view of the wrong type raises an exception that names the field, so a
    // layout without these ids fails at bind time.
    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.wrapLinearLayout = finder.findRequiredViewAsType(source, R.id.wrapLinearLayout, "field 'wrapLinearLayout'", WrapLinearLayout.class);
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.loadMoreListViewContainer = finder.findRequiredViewAsType(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    target.layoutPtr = finder.findRequiredViewAsType(source, R.id.layout_ptr, "field 'layoutPtr'", PtrFrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.wrapLinearLayout = null;
    target.listview = null;
    target.loadMoreListViewContainer = null;
    target.layoutPtr = null;

    // Clearing the reference marks this binding as used and releases the activity.
    this.target = null;
  }
}
