/*
 * Assigns CommentEditActivity's annotated fields from views found in the source, and sends clicks
 * on the back layout and on the right title text to target.onClick. The constructor does every
 * lookup. unbind reverses it by clearing the fields and listeners, and it can succeed only once
 * per binding.
 */
package com.dradazo.cmpp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;

public class CommentEditActivity_ViewBinding<T extends CommentEditActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View layoutTitleLeftView;

  private View tvTitleRightView;

  public CommentEditActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequired lookups throw if the id is missing or has the wrong type; the description
    // string names the field in that error.
    target.ivTitleLeft = finder.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'", FrameLayout.class);
    layoutTitleLeftView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a quick double tap does
    // not post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitleLeft = null;
    target.layoutTitleLeft = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.etContent = null;

    layoutTitleLeftView.setOnClickListener(null);
    layoutTitleLeftView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;

    this.target = null;
  }
}
