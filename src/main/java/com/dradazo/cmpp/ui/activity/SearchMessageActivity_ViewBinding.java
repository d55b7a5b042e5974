/*
 * Connects SearchMessageActivity's annotated view fields to the views in its layout, and clears
 * them again. The constructor looks up each view by id from the source through Finder, checks it
 * against the field's declared type, and writes it into the target activity. unbind sets the same
 * eight fields and the stored target to null.
 */
package com.dradazo.cmpp.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;

public class SearchMessageActivity_ViewBinding<T extends SearchMessageActivity> implements Unbinder {
  protected T target;

  public SearchMessageActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is what the error reports if the view is missing or has another type.
    target.ed_keyword = finder.findRequiredViewAsType(source, R.id.ed_keyword, "field 'ed_keyword'", EditText.class);
    target.ly_search_before = finder.findRequiredViewAsType(source, R.id.ly_search_before, "field 'ly_search_before'", LinearLayout.class);
    target.ls_search_history = finder.findRequiredViewAsType(source, R.id.ls_search_history, "field 'ls_search_history'", ListView.class);
    target.ly_clear = finder.findRequiredViewAsType(source, R.id.ly_clear, "field 'ly_clear'", LinearLayout.class);
    target.ly_search_after = finder.findRequiredViewAsType(source, R.id.ly_search_after, "field 'ly_search_after'", LinearLayout.class);
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.search_viewpager, "field 'mViewPager'", ViewPager.class);
    target.tv_cancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ed_keyword = null;
    target.ly_search_before = null;
    target.ls_search_history = null;
    target.ly_clear = null;
    target.ly_search_after = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.tv_cancel = null;

    this.target = null;
  }
}
