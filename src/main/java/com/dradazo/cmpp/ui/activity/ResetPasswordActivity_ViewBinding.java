/*
 * Connects ResetPasswordActivity's views to its fields and routes confirm-button taps to
 * onBtnConfirmClick. unbind later clears those references and removes the listener.
 */
package com.dradazo.cmpp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.TitleBar;

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the activity's btnConfirm field so unbind can still remove the click listener
   * after that field has been set to null.
   */
  private View btnConfirmView;

  public ResetPasswordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: if the layout lacks the id, ButterKnife throws, and the quoted text
    // names the field in the error.
    target.activityResetPassword = finder.findRequiredViewAsType(source, R.id.activity_reset_password, "field 'activityResetPassword'", LinearLayout.class);
    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etOld = finder.findRequiredViewAsType(source, R.id.et_old, "field 'etOld'", EditText.class);
    target.etNew = finder.findRequiredViewAsType(source, R.id.et_new, "field 'etNew'", EditText.class);
    target.etNewConfirm = finder.findRequiredViewAsType(source, R.id.et_new_confirm, "field 'etNewConfirm'", EditText.class);
    // The confirm button is looked up once as a plain View because it serves both the field and
    // the click method, then cast to Button for the field.
    View view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onBtnConfirmClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // DebouncingOnClickListener collapses taps that land close together, so they reach
    // onBtnConfirmClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently doing nothing, because the first call clears target
    // at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activityResetPassword = null;
    target.titleBar = null;
    target.etOld = null;
    target.etNew = null;
    target.etNewConfirm = null;
    target.btnConfirm = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    this.target = null;
  }
}
