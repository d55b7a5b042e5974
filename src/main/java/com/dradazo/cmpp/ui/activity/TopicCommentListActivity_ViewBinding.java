/*
 * Connects a TopicCommentListActivity to its layout views through ButterKnife's Unbinder contract.
 * The constructor looks up each required view by id in the given source with the Finder, stores it
 * in the matching target field, and wires the publish-comment view's clicks to target.onClick().
 * unbind() must be called at most once: it clears those fields, detaches the click listener and
 * drops the target.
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

public class TopicCommentListActivity_ViewBinding<T extends TopicCommentListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately so unbind can still remove the click listener after target.tvPublishComment
   * has been set to null.
   */
  private View tvPublishCommentView;

  public TopicCommentListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.loadMoreListViewContainer = finder.findRequiredViewAsType(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    target.layoutPtr = finder.findRequiredViewAsType(source, R.id.layout_ptr, "field 'layoutPtr'", PtrFrameLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.tv_publish_comment, "field 'tvPublishComment' and method 'onClick'");
    target.tvPublishComment = finder.castView(view, R.id.tv_publish_comment, "field 'tvPublishComment'", TextView.class);
    tvPublishCommentView = view;
    // Forwards taps to target.onClick(), and the debouncing listener suppresses rapid repeated
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.layoutRoot = finder.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here, because the first call set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.listview = null;
    target.loadMoreListViewContainer = null;
    target.layoutPtr = null;
    target.tvPublishComment = null;
    target.layoutRoot = null;

    // Removing the listener drops the anonymous class's captured reference to target, so the view
    // stops holding the activity.
    tvPublishCommentView.setOnClickListener(null);
    tvPublishCommentView = null;

    this.target = null;
  }
}
