/*
 * Looks up each bound view of TopicCommenReplyActivity by id, assigns it to the matching field and
 * wires the publish button to the activity's onClick; unbind undoes all of this. Each required
 * lookup fails with an error when its id is absent from the layout. The constructor runs once per
 * bind, and unbind may be called once afterwards.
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

public class TopicCommenReplyActivity_ViewBinding<T extends TopicCommenReplyActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can still remove the click listener after the target's own field is
   * cleared.
   */
  private View tvPublishCommentView;

  public TopicCommenReplyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.loadMoreListViewContainer = finder.findRequiredViewAsType(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    target.layoutPtr = finder.findRequiredViewAsType(source, R.id.layout_ptr, "field 'layoutPtr'", PtrFrameLayout.class);
    View view = finder.findRequiredView(source, R.id.tv_publish_comment, "field 'tvPublishComment' and method 'onClick'");
    target.tvPublishComment = finder.castView(view, R.id.tv_publish_comment, "field 'tvPublishComment'", TextView.class);
    tvPublishCommentView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap opens
    // the comment editor once.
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
    // A null target marks a binding that is already undone, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.listview = null;
    target.loadMoreListViewContainer = null;
    target.layoutPtr = null;
    target.tvPublishComment = null;
    target.layoutRoot = null;

    tvPublishCommentView.setOnClickListener(null);
    tvPublishCommentView = null;

    this.target = null;
  }
}
