/*
 * Fills RegisterActivity's annotated view fields from the layout and attaches debounced click
 * listeners that call the two annotated click methods. Each lookup is required, so a missing id or
 * wrong view type fails during binding rather than later. Only the two clickable views are kept in
 * fields, because unbind must remove their listeners. unbind clears every field and its own
 * target, so calling it twice throws.
 */
package com.dradazo.cmpp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.TitleBar;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  private View view2131624204;

  private View view2131624152;

  public RegisterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etUsername = finder.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.cbAgree = finder.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordConfirm = finder.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'etPasswordConfirm'", EditText.class);
    // One lookup serves both the field and the click handler, so the listener goes on the very
    // view stored in register.
    view = finder.findRequiredView(source, R.id.btn_register, "field 'register' and method 'onBtnRegisterClick'");
    target.register = finder.castView(view, R.id.btn_register, "field 'register'", Button.class);
    view2131624204 = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been handled, so one tap sends one register request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnRegisterClick();
      }
    });
    target.agreeLayout = finder.findRequiredViewAsType(source, R.id.agreeLayout, "field 'agreeLayout'", LinearLayout.class);
    target.tvRule = finder.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    // The send-code button gets the same single-lookup treatment as the register button, feeding
    // both btn_sendCode and onTvSendCodeClick.
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'btn_sendCode' and method 'onTvSendCodeClick'");
    target.btn_sendCode = finder.castView(view, R.id.tv_send_code, "field 'btn_sendCode'", Button.class);
    view2131624152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSendCodeClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of this method, which is how a second unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.etUsername = null;
    target.etCode = null;
    target.cbAgree = null;
    target.etPassword = null;
    target.etPasswordConfirm = null;
    target.register = null;
    target.agreeLayout = null;
    target.tvRule = null;
    target.btn_sendCode = null;

    // The listeners hold a reference to target, so removing them stops the views from keeping the
    // activity alive after unbinding.
    view2131624204.setOnClickListener(null);
    view2131624204 = null;
    view2131624152.setOnClickListener(null);
    view2131624152 = null;

    this.target = null;
  }
}
