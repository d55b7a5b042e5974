/*
 * Assigns SearchByTypeActivity's five view fields from views found by id in the source, and clears
 * them again on unbind.
 */
package com.dradazo.cmpp.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;

public class SearchByTypeActivity_ViewBinding<T extends SearchByTypeActivity> implements Unbinder {
  protected T target;

  public SearchByTypeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when a view with that id is missing or has another type, so the
    // layout must contain all five views.
    target.ed_keyword = finder.findRequiredViewAsType(source, R.id.ed_keyword, "field 'ed_keyword'", EditText.class);
    target.ly_search_after = finder.findRequiredViewAsType(source, R.id.ly_search_after, "field 'ly_search_after'", LinearLayout.class);
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.search_viewpager, "field 'mViewPager'", ViewPager.class);
    target.tv_cancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls each field so the activity no longer holds the views.
    target.ed_keyword = null;
    target.ly_search_after = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.tv_cancel = null;

    this.target = null;
  }
}
