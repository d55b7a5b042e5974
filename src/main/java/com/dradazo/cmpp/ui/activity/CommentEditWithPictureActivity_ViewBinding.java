/*
 * Connects CommentEditWithPictureActivity's layout to its fields. The constructor finds seven
 * views by id and fails on any absent one. Clicks on the left title area, right title text,
 * picture button and camera button all go to the single onClick(View) method, so onClick must tell
 * them apart by the view it receives. unbind clears the fields, detaches the four listeners and
 * can run once; a second call throws.
 */
package com.dradazo.cmpp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;

public class CommentEditWithPictureActivity_ViewBinding<T extends CommentEditWithPictureActivity> implements Unbinder {
  protected T target;

  /**
   * The four click targets are held apart from the target's fields so that their listeners can
   * still be detached in unbind after those fields are nulled.
   */
  private View layoutTitleLeftView;

  private View tvTitleRightView;

  private View ibnPictureView;

  private View ibnCameraView;

  public CommentEditWithPictureActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivTitleLeft = finder.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    // Looked up as a plain View first because it needs a listener, then cast; the error text names
    // both the field and the method, so a missing id points to both.
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'", FrameLayout.class);
    layoutTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view through, so onClick receives the title area itself.
        target.onClick(v);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutContent = finder.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.ibn_picture, "field 'ibnPicture' and method 'onClick'");
    target.ibnPicture = finder.castView(view, R.id.ibn_picture, "field 'ibnPicture'", ImageButton.class);
    ibnPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ibn_camera, "field 'ibnCamera' and method 'onClick'");
    target.ibnCamera = finder.castView(view, R.id.ibn_camera, "field 'ibnCamera'", ImageButton.class);
    ibnCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so this guard stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitleLeft = null;
    target.layoutTitleLeft = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.layoutContent = null;
    target.ibnPicture = null;
    target.ibnCamera = null;

    // Listeners are removed as well as references, so a click arriving after unbind cannot call
    // into the activity.
    layoutTitleLeftView.setOnClickListener(null);
    layoutTitleLeftView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    ibnPictureView.setOnClickListener(null);
    ibnPictureView = null;
    ibnCameraView.setOnClickListener(null);
    ibnCameraView = null;

    this.target = null;
  }
}
