/*
 * Binds EditDescActivity's description input and title bar by resource id in the constructor and
 * fails if either is missing. unbind nulls both fields and the target, and it throws if called a
 * second time.
 */
package com.dradazo.cmpp.ui.activity;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.TitleBar;

public class EditDescActivity_ViewBinding<T extends EditDescActivity>
  implements Unbinder
{
  protected T target;

  public EditDescActivity_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;

    target.ed_desc = finder.findRequiredViewAsType(source, R.id.ed_desc, "field 'ed_desc'", EditText.class);
    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ed_desc = null;
    target.titleBar = null;

    this.target = null;
  }
}
