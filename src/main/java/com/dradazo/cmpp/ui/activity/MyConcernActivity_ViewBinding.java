/*
 * Looks up MyConcernActivity's title bar, tab layout and pager by id, each required with its type,
 * and nulls those three fields on unbind. A repeated unbind throws because target has been
 * cleared.
 */
package com.dradazo.cmpp.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.TitleBar;

public class MyConcernActivity_ViewBinding<T extends MyConcernActivity> implements Unbinder {
  protected T target;

  public MyConcernActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    // The pager field is bound to the id search_viewpager.
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.search_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    this.target = null;
  }
}
