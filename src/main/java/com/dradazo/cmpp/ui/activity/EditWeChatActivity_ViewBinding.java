/*
 * Fills edWeChat, looked up under R.id.ed_name, and the TitleBar at construction; unbind nulls
 * both and the stored target, and throws if called again because target is then already null.
 */
package com.dradazo.cmpp.ui.activity;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.TitleBar;

public class EditWeChatActivity_ViewBinding<T extends EditWeChatActivity> implements Unbinder {
  protected T target;

  public EditWeChatActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.edWeChat = finder.findRequiredViewAsType(source, R.id.ed_name, "field 'edWeChat'", EditText.class);
    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edWeChat = null;
    target.titleBar = null;
  }
}
