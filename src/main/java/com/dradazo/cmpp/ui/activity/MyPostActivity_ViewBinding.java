/*
 * Fills MyPostActivity's title bar, tab layout and view pager fields from views found in source,
 * and nulls them on unbind so no view stays referenced.
 */
package com.dradazo.cmpp.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.TitleBar;

public class MyPostActivity_ViewBinding<T extends MyPostActivity>
    implements Unbinder {
  protected T target;

  public MyPostActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The finder throws, naming the quoted field, if an id is absent or its view has another type.
    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.search_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call throws because target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    this.target = null;
  }
}
