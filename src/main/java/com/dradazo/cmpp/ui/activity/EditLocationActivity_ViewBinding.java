/*
 * Assigns the activity's EditText and TitleBar fields from the given source during construction
 * and sets them back to null in unbind, so the activity stops referencing its views once released.
 */
package com.dradazo.cmpp.ui.activity;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.TitleBar;

/**
 * Binds the two views of EditLocationActivity; edLocation is looked up under R.id.ed_name.
 */
public class EditLocationActivity_ViewBinding<T extends EditLocationActivity> implements Unbinder {
  protected T target;

  public EditLocationActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.edLocation = finder.findRequiredViewAsType(source, R.id.ed_name, "field 'edLocation'", EditText.class);
    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target field doubles as the bound flag: it is nulled first, so a second unbind throws
    // rather than repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edLocation = null;
    target.titleBar = null;
  }
}
