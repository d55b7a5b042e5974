/*
 * Looks up the comment list screen's views in source through the Finder, stores them in the target
 * activity's fields, and makes the publish-comment view call target.onClick() through a debouncing
 * click listener. The constructor does all binding at once. unbind() undoes it by nulling each
 * field, detaching that listener and dropping the target; a second unbind() throws
 * IllegalStateException because target is then null.
 */
package com.dradazo.cmpp.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.TitleBar;
import com.elridex.widget.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ArticleCommentListActivity_ViewBinding<T extends ArticleCommentListActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the publish-comment view after binding so unbind() can still remove its listener once
   * the activity's field has been cleared.
   */
  private View view2131624104;

  public ArticleCommentListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.loadMoreListViewContainer = finder.findRequiredViewAsType(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    target.layoutPtr = finder.findRequiredViewAsType(source, R.id.layout_ptr, "field 'layoutPtr'", PtrFrameLayout.class);
    // Found once as a plain View so the same instance is both cast into tvPublishComment and given
    // the listener; the description string names the field and method in the error raised when the
    // view is missing.
    view = finder.findRequiredView(source, R.id.tv_publish_comment, "field 'tvPublishComment' and method 'onClick'");
    target.tvPublishComment = finder.castView(view, R.id.tv_publish_comment, "field 'tvPublishComment'", TextView.class);
    view2131624104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.layoutRoot = finder.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind(), which would otherwise fail with a NullPointerException on
    // the field writes below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.listview = null;
    target.loadMoreListViewContainer = null;
    target.layoutPtr = null;
    target.tvPublishComment = null;
    target.layoutRoot = null;

    // The listener is removed before the reference is dropped so the view no longer calls into the
    // activity.
    view2131624104.setOnClickListener(null);
    view2131624104 = null;

    this.target = null;
  }
}
