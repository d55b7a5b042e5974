/*
 * Binds edQq and the TitleBar when constructed and clears both in unbind. edQq is found under
 * R.id.ed_name, the same id the name, location and WeChat bindings use, so each screen's layout
 * must define it.
 */
package com.dradazo.cmpp.ui.activity;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.TitleBar;

public class EditQqActivity_ViewBinding<T extends EditQqActivity> implements Unbinder {
  protected T target;

  public EditQqActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.edQq = finder.findRequiredViewAsType(source, R.id.ed_name, "field 'edQq'", EditText.class);
    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edQq = null;
    target.titleBar = null;
  }
}
