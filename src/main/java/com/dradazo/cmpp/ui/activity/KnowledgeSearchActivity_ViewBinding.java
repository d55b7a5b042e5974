/*
 * Fills the six view fields of a KnowledgeSearchActivity from source and clears them on unbind.
 * The constructor requires each view id to be found with the stated type. unbind nulls the same
 * fields and drops target, so the binding can be cleared only once.
 */
package com.dradazo.cmpp.ui.activity;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.SideBar;
import com.dradazo.cmpp.view.TitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class KnowledgeSearchActivity_ViewBinding<T extends KnowledgeSearchActivity> implements Unbinder {
  protected T target;

  public KnowledgeSearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is what a missing or wrongly typed view is reported against.
    target.listview = finder.findRequiredViewAsType(source, R.id.knowledge_list, "field 'listview'", ListView.class);
    target.layoutPtr = finder.findRequiredViewAsType(source, R.id.layout_ptr, "field 'layoutPtr'", PtrFrameLayout.class);
    target.sideBar = finder.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
    target.dialog = finder.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.search_et_input = finder.findRequiredViewAsType(source, R.id.search_et_input, "field 'search_et_input'", EditText.class);
    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.layoutPtr = null;
    target.sideBar = null;
    target.dialog = null;
    target.search_et_input = null;
    target.titleBar = null;

    // Clearing target here is what makes a second call fail the check above.
    this.target = null;
  }
}
