/*
 * Assigns the list, load-more container and pull-to-refresh views of `MyFavArticleFragment` from
 * the source view, and clears them again in `unbind`. The constructor must run before `unbind`,
 * and `unbind` may run only once.
 */
package com.dradazo.cmpp.ui.fragment;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.elridex.widget.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyFavArticleFragment_ViewBinding<T extends MyFavArticleFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails at once if the layout lacks the id or the view has another type.
   */
  public MyFavArticleFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.listview = finder.findRequiredViewAsType(source, R.id.search_people_list, "field 'listview'", ListView.class);
    target.loadMoreListViewContainer = finder.findRequiredViewAsType(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    target.layoutPtr = finder.findRequiredViewAsType(source, R.id.layout_ptr, "field 'layoutPtr'", PtrFrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds `target` null and throws, so the fields are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.loadMoreListViewContainer = null;
    target.layoutPtr = null;

    // Set last, which marks the bindings as cleared for the guard above.
    this.target = null;
  }
}
