/*
 * Binds PublishFirstStepActivity's eight view fields from its layout. Clicks on four of them go to
 * the single target.onClick(View): the right title text, the picture button, the camera button and
 * the left title area. Because one method serves all four, the clicked view is passed through. The
 * four clickable views are kept in fields so unbind can remove their listeners.
 */
package com.dradazo.cmpp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;

public class PublishFirstStepActivity_ViewBinding<T extends PublishFirstStepActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the layout_title_left view for unbind.
   */
  private View view2131624105;

  /**
   * Holds the tv_title_right view for unbind.
   */
  private View view2131624107;

  /**
   * Holds the ibn_picture view for unbind.
   */
  private View view2131624202;

  /**
   * Holds the ibn_camera view for unbind.
   */
  private View view2131624203;

  public PublishFirstStepActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivTitleLeft = finder.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView returns the view without checking its type; castView then checks it against
    // TextView. The lookup text names both the field and onClick for the error message.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    view2131624107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, passed on unchanged.
        target.onClick(p0);
      }
    });
    target.layoutContent = finder.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = finder.findRequiredView(source, R.id.ibn_picture, "field 'ibnPicture' and method 'onClick'");
    target.ibnPicture = finder.castView(view, R.id.ibn_picture, "field 'ibnPicture'", ImageButton.class);
    view2131624202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ibn_camera, "field 'ibnCamera' and method 'onClick'");
    target.ibnCamera = finder.castView(view, R.id.ibn_camera, "field 'ibnCamera'", ImageButton.class);
    view2131624203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'", FrameLayout.class);
    view2131624105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitleLeft = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.layoutContent = null;
    target.scrollView = null;
    target.ibnPicture = null;
    target.ibnCamera = null;
    target.layoutTitleLeft = null;

    // Listeners are removed through the kept views, because the target's fields were nulled just
    // above.
    view2131624107.setOnClickListener(null);
    view2131624107 = null;
    view2131624202.setOnClickListener(null);
    view2131624202 = null;
    view2131624203.setOnClickListener(null);
    view2131624203 = null;
    view2131624105.setOnClickListener(null);
    view2131624105 = null;

    this.target = null;
  }
}
