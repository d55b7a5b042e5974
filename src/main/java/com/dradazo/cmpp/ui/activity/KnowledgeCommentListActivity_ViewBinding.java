/*
 * Binds KnowledgeCommentListActivity's view fields by looking up each id in the source, and fails
 * with the field name when a view is missing or has the wrong type. It also attaches a click
 * listener on the publish view that calls the activity's onClick. unbind nulls those fields,
 * removes the listener and clears the target, so calling unbind a second time throws
 * IllegalStateException.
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

public class KnowledgeCommentListActivity_ViewBinding<T extends KnowledgeCommentListActivity> implements Unbinder {
  /**
   * Kept until unbind so the fields can be cleared; null afterwards marks the bindings as
   * released.
   */
  protected T target;

  /**
   * Keeps the publish view after binding so unbind can detach its click listener.
   */
  private View view2131624104;

  public KnowledgeCommentListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.loadMoreListViewContainer = finder.findRequiredViewAsType(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    target.layoutPtr = finder.findRequiredViewAsType(source, R.id.layout_ptr, "field 'layoutPtr'", PtrFrameLayout.class);
    // The view is fetched uncast first because it serves both the field and the click listener;
    // castView then checks that it is a TextView.
    view = finder.findRequiredView(source, R.id.tv_publish_comment, "field 'tvPublishComment' and method 'onClick'");
    target.tvPublishComment = finder.castView(view, R.id.tv_publish_comment, "field 'tvPublishComment'", TextView.class);
    view2131624104 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps opens the comment
    // editor only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    target.layoutRoot = finder.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.listview = null;
    target.loadMoreListViewContainer = null;
    target.layoutPtr = null;
    target.tvPublishComment = null;
    target.layoutRoot = null;

    // Removing the listener stops the view from calling back into an activity whose bindings are
    // gone.
    view2131624104.setOnClickListener(null);
    view2131624104 = null;

    this.target = null;
  }
}
