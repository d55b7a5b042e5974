/*
 * Binds the reset screen's five text views and two buttons into the activity and wires the
 * send-code and complete buttons to their click handlers. unbind clears the fields, detaches both
 * listeners and nulls target, so a second call throws.
 */
package com.dradazo.cmpp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.TitleBar;

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View view2131624152;

  /**
   * Same role for the view found under R.id.btn_compelete.
   */
  private View view2131624155;

  public ForgetPasswordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etUsername = finder.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordConfirm = finder.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'etPasswordConfirm'", EditText.class);
    // findRequiredView plus castView keeps the plain View so the listener can be attached to it as
    // well as stored in the typed field.
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'sendCode' and method 'onTvSendCodeClick'");
    target.sendCode = finder.castView(view, R.id.tv_send_code, "field 'sendCode'", Button.class);
    view2131624152 = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a rapid
    // double tap calls the handler once, not two sends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSendCodeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_compelete, "field 'compelete' and method 'onBtnCompeleteClick'");
    target.compelete = finder.castView(view, R.id.btn_compelete, "field 'compelete'", Button.class);
    view2131624155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCompeleteClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etUsername = null;
    target.etCode = null;
    target.etPassword = null;
    target.etPasswordConfirm = null;
    target.sendCode = null;
    target.compelete = null;

    // Dropping the listeners also drops the anonymous classes' hold on target, so the views no
    // longer reference the activity.
    view2131624152.setOnClickListener(null);
    view2131624152 = null;
    view2131624155.setOnClickListener(null);
    view2131624155 = null;
  }
}
