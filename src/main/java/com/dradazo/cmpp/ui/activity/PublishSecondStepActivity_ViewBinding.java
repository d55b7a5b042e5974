/*
 * Looks up each view of the second publish screen by id, stores it in the activity's fields, and
 * wires three of them to the activity's onClick through debouncing listeners. Those three views
 * are kept so that unbind can detach their listeners. Unbind then clears every field and may run
 * only once.
 */
package com.dradazo.cmpp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.SwitchButton;
import com.dradazo.cmpp.view.WrapLinearLayout;

public class PublishSecondStepActivity_ViewBinding<T extends PublishSecondStepActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * Back-area view, kept so unbind can detach its listener.
   */
  private View view2131624105;

  /**
   * Right title text view, kept so unbind can detach its listener.
   */
  private View view2131624107;

  /**
   * Publish button view, kept so unbind can detach its listener.
   */
  private View view2131624200;

  public PublishSecondStepActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the quoted field, when the id is missing from the layout or
    // the view has the wrong type.
    target.ivTitleLeft = finder.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'", FrameLayout.class);
    view2131624105 = view;
    // The debouncing listener ignores clicks that arrive right after one it has just handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    view2131624107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvArticleTitle = finder.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", EditText.class);
    target.tvArticleLabel = finder.findRequiredViewAsType(source, R.id.tv_article_label, "field 'tvArticleLabel'", EditText.class);
    target.warpLinearLayout = finder.findRequiredViewAsType(source, R.id.warpLinearLayout, "field 'warpLinearLayout'", WrapLinearLayout.class);
    view = finder.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onClick'");
    target.btnPublish = finder.castView(view, R.id.btn_publish, "field 'btnPublish'", Button.class);
    view2131624200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sbStatus = finder.findRequiredViewAsType(source, R.id.sb_status, "field 'sbStatus'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitleLeft = null;
    target.layoutTitleLeft = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.tvArticleTitle = null;
    target.tvArticleLabel = null;
    target.warpLinearLayout = null;
    target.btnPublish = null;
    target.sbStatus = null;

    // Listeners are detached before the references are dropped, so the views no longer reach the
    // activity through their anonymous listeners.
    view2131624105.setOnClickListener(null);
    view2131624105 = null;
    view2131624107.setOnClickListener(null);
    view2131624107 = null;
    view2131624200.setOnClickListener(null);
    view2131624200 = null;

    this.target = null;
  }
}
