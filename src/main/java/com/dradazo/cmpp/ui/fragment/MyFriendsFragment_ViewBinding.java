/*
 * Fills MyFriendsFragment's listview, sideBar and dialog from the bound source and nulls them on
 * unbind. One object covers a single bind and unbind cycle.
 */
package com.dradazo.cmpp.ui.fragment;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.SideBar;

public class MyFriendsFragment_ViewBinding<T extends MyFriendsFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails if the id is missing from source or the view has another type, and it names
   * the field in the error.
   */
  public MyFriendsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.sideBar = finder.findRequiredViewAsType(source, R.id.sidebar, "field 'sideBar'", SideBar.class);
    target.dialog = finder.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.sideBar = null;
    target.dialog = null;

    // Dropping the target arms the check above.
    this.target = null;
  }
}
