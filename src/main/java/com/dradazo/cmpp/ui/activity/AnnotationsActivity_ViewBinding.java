/*
 * Assigns the activity's tv_content and titleBar from the source by view id, and sets them back to
 * null on unbind.
 */
package com.dradazo.cmpp.ui.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.TitleBar;

public class AnnotationsActivity_ViewBinding<T extends AnnotationsActivity> implements Unbinder {
  protected T target;

  public AnnotationsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type, and the
    // quoted field name is used in that error.
    target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_content = null;
    target.titleBar = null;

    this.target = null;
  }
}
