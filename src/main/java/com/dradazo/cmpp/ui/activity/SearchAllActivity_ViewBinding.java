/*
 * Assigns SearchAllActivity's eleven view fields by id when bound and clears them all on unbind.
 * It attaches no listeners; the activity sets its own in onCreate.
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

public class SearchAllActivity_ViewBinding<T extends SearchAllActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required, so a layout lacking any of these ids makes binding fail with an
   * error naming the quoted field. The assignments write the activity's fields directly, so those
   * fields cannot be private.
   */
  public SearchAllActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ed_keyword = finder.findRequiredViewAsType(source, R.id.ed_keyword, "field 'ed_keyword'", EditText.class);
    target.ly_search_before = finder.findRequiredViewAsType(source, R.id.ly_search_before, "field 'ly_search_before'", LinearLayout.class);
    target.tv_search_knowledge = finder.findRequiredViewAsType(source, R.id.tv_search_knowledge, "field 'tv_search_knowledge'", TextView.class);
    target.tv_search_prescriptions = finder.findRequiredViewAsType(source, R.id.tv_search_prescriptions, "field 'tv_search_prescriptions'", TextView.class);
    target.tv_search_article = finder.findRequiredViewAsType(source, R.id.tv_search_article, "field 'tv_search_article'", TextView.class);
    target.tv_search_toppic = finder.findRequiredViewAsType(source, R.id.tv_search_toppic, "field 'tv_search_toppic'", TextView.class);
    target.tv_search_message = finder.findRequiredViewAsType(source, R.id.tv_search_message, "field 'tv_search_message'", TextView.class);
    target.ly_search_after = finder.findRequiredViewAsType(source, R.id.ly_search_after, "field 'ly_search_after'", LinearLayout.class);
    // The tab and pager ids differ from the field names (tablayout for mTabLayout,
    // search_viewpager for mViewPager), so renaming either side means updating this mapping.
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.search_viewpager, "field 'mViewPager'", ViewPager.class);
    target.tv_cancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // There are no listeners to detach, so unbinding only releases the view references held in the
    // activity's fields.
    target.ed_keyword = null;
    target.ly_search_before = null;
    target.tv_search_knowledge = null;
    target.tv_search_prescriptions = null;
    target.tv_search_article = null;
    target.tv_search_toppic = null;
    target.tv_search_message = null;
    target.ly_search_after = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.tv_cancel = null;

    this.target = null;
  }
}
