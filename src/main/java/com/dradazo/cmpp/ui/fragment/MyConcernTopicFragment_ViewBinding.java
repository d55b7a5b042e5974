/*
 * Binds the fragment's search_people_list field to the ListView with id search_people_list, looked
 * up in source when the binding is constructed, and sets the field back to null on unbind.
 */
package com.dradazo.cmpp.ui.fragment;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;

public class MyConcernTopicFragment_ViewBinding<T extends MyConcernTopicFragment> implements Unbinder {
  protected T target;

  public MyConcernTopicFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.search_people_list = finder.findRequiredViewAsType(source, R.id.search_people_list, "field 'search_people_list'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.search_people_list = null;

    this.target = null;
  }
}
