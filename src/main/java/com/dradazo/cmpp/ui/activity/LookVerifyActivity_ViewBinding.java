/*
 * Assigns LookVerifyActivity's four view fields from the layout and clears them on unbind. No
 * click handlers are bound, so no views need to be kept apart from the target.
 */
package com.dradazo.cmpp.ui.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.TitleBar;

public class LookVerifyActivity_ViewBinding<T extends LookVerifyActivity> implements Unbinder {
  protected T target;

  public LookVerifyActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, and the quoted field
    // name appears in the message.
    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvVerifyType = finder.findRequiredViewAsType(source, R.id.tv_verify_type, "field 'tvVerifyType'", TextView.class);
    target.tvVerifyStatus = finder.findRequiredViewAsType(source, R.id.tv_verify_status, "field 'tvVerifyStatus'", TextView.class);
    target.imageLayout = finder.findRequiredViewAsType(source, R.id.imageLayout, "field 'imageLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvVerifyType = null;
    target.tvVerifyStatus = null;
    target.imageLayout = null;

    this.target = null;
  }
}
