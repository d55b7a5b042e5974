/*
 * Binds CertificationStepOneActivity's annotated fields to views found by id in source, and routes
 * taps on btn_certification to onBtnCertificationClick through a debouncing listener. unbind
 * reverses all of this once. A second unbind throws because the target reference has been cleared.
 */
package com.dradazo.cmpp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.TitleBar;

public class CertificationStepOneActivity_ViewBinding<T extends CertificationStepOneActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener; the button has no field in the activity.
   */
  private View btnCertificationView;

  public CertificationStepOneActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the id is absent or the view is
    // of another type.
    target.activityCertificationStepOne = finder.findRequiredViewAsType(source, R.id.activity_certification_step_one, "field 'activityCertificationStepOne'", RelativeLayout.class);
    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.ivVip = finder.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.text1 = finder.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = finder.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.btn_certification, "method 'onBtnCertificationClick'");
    btnCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCertificationClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this guard catches a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activityCertificationStepOne = null;
    target.titleBar = null;
    target.ivVip = null;
    target.text1 = null;
    target.text2 = null;

    btnCertificationView.setOnClickListener(null);
    btnCertificationView = null;

    this.target = null;
  }
}
