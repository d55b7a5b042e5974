/*
 * Fills MyFriendsActivity's title bar, list, side bar and letter text view from the given source,
 * and clears them again on unbind. Every lookup must find a view of the stated type. unbind may
 * run only once per binding.
 */
package com.dradazo.cmpp.ui.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.SideBar;
import com.dradazo.cmpp.view.TitleBar;

public class MyFriendsActivity_ViewBinding<T extends MyFriendsActivity> implements Unbinder {
  protected T target;

  public MyFriendsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.sideBar = finder.findRequiredViewAsType(source, R.id.sidebar, "field 'sideBar'", SideBar.class);
    // The text view bound here is the same one onCreate later looks up again and gives to the side
    // bar.
    target.dialog = finder.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.listview = null;
    target.sideBar = null;
    target.dialog = null;

    this.target = null;
  }
}
