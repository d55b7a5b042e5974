/*
 * Fills MyDraftActivity's title bar, draft list, load-more container and refresh layout from the
 * given source, and clears them again on unbind. The constructor performs all four lookups at
 * once. unbind works only once per binding.
 */
package com.dradazo.cmpp.ui.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.TitleBar;
import com.elridex.widget.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyDraftActivity_ViewBinding<T extends MyDraftActivity> implements Unbinder {
  protected T target;

  public MyDraftActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has a different type.
    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.list_draft = finder.findRequiredViewAsType(source, R.id.list_draft, "field 'list_draft'", ListView.class);
    target.loadMoreListViewContainer = finder.findRequiredViewAsType(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    target.layoutPtr = finder.findRequiredViewAsType(source, R.id.layout_ptr, "field 'layoutPtr'", PtrFrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.list_draft = null;
    target.loadMoreListViewContainer = null;
    target.layoutPtr = null;

    this.target = null;
  }
}
