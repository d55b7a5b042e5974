/*
 * Binds SearchKnowLedgeActivity's seven view fields: the keyword field, the history and result
 * lists, three layouts and a cancel text. Clicks on ly_clear and tv_cancel go to
 * target.onClick(View), along with the clicked view. lyClearView and tvCancelView keep those two
 * views, so unbind can remove their listeners after clearing the target's fields; a second unbind
 * throws.
 */
package com.dradazo.cmpp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;

public class SearchKnowLedgeActivity_ViewBinding<T extends SearchKnowLedgeActivity> implements Unbinder {
  protected T target;

  private View lyClearView;

  private View tvCancelView;

  public SearchKnowLedgeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.edKeyword = finder.findRequiredViewAsType(source, R.id.ed_keyword, "field 'edKeyword'", EditText.class);
    target.lsSearchHistory = finder.findRequiredViewAsType(source, R.id.ls_search_history, "field 'lsSearchHistory'", ListView.class);
    target.lySearchBefore = finder.findRequiredViewAsType(source, R.id.ly_search_before, "field 'lySearchBefore'", LinearLayout.class);
    target.listViewResult = finder.findRequiredViewAsType(source, R.id.listView, "field 'listViewResult'", ListView.class);
    view = finder.findRequiredView(source, R.id.ly_clear, "field 'lyClear' and method 'onClick'");
    target.lyClear = finder.castView(view, R.id.ly_clear, "field 'lyClear'", LinearLayout.class);
    lyClearView = view;
    // The debouncing listener drops a quick repeat tap, so a double tap on the clear area calls
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lySearchAfter = finder.findRequiredViewAsType(source, R.id.ly_search_after, "field 'lySearchAfter'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind before it reaches the views below, which would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edKeyword = null;
    target.lsSearchHistory = null;
    target.lySearchBefore = null;
    target.listViewResult = null;
    target.lyClear = null;
    target.lySearchAfter = null;
    target.tvCancel = null;

    // Listeners are removed through the kept views, since the target's fields are null by this
    // point.
    lyClearView.setOnClickListener(null);
    lyClearView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    this.target = null;
  }
}
