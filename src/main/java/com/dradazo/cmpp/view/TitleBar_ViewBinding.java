/*
 * Connects TitleBar to its inflated layout. The constructor finds each view by id in the source,
 * casts it into TitleBar's fields, and gives the three button areas debouncing click listeners
 * that call target.onClick. unbind nulls those fields and removes the listeners. It can run once:
 * a second call throws.
 */
package com.dradazo.cmpp.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;

public class TitleBar_ViewBinding<T extends TitleBar> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listeners after the target's fields are already null.
   */
  private View layoutTitleLeftView;

  private View layoutTitleRight1View;

  private View layoutTitleRight2View;

  public TitleBar_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivTitleLeft = finder.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    // Required lookups fail with the given description if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'", FrameLayout.class);
    layoutTitleLeftView = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession before
    // forwarding one to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivTitleRight1 = finder.findRequiredViewAsType(source, R.id.iv_title_right1, "field 'ivTitleRight1'", ImageView.class);
    view = finder.findRequiredView(source, R.id.layout_title_right1, "field 'layoutTitleRight1' and method 'onClick'");
    target.layoutTitleRight1 = finder.castView(view, R.id.layout_title_right1, "field 'layoutTitleRight1'", FrameLayout.class);
    layoutTitleRight1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivTitleRight2 = finder.findRequiredViewAsType(source, R.id.iv_title_right2, "field 'ivTitleRight2'", ImageView.class);
    view = finder.findRequiredView(source, R.id.layout_title_right2, "field 'layoutTitleRight2' and method 'onClick'");
    target.layoutTitleRight2 = finder.castView(view, R.id.layout_title_right2, "field 'layoutTitleRight2'", FrameLayout.class);
    layoutTitleRight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitleLeft = null;
    target.layoutTitleLeft = null;
    target.ivTitleRight1 = null;
    target.layoutTitleRight1 = null;
    target.ivTitleRight2 = null;
    target.layoutTitleRight2 = null;
    target.tvTitle = null;

    layoutTitleLeftView.setOnClickListener(null);
    layoutTitleLeftView = null;
    layoutTitleRight1View.setOnClickListener(null);
    layoutTitleRight1View = null;
    layoutTitleRight2View.setOnClickListener(null);
    layoutTitleRight2View = null;

    // Nulling the target last marks the bindings as cleared.
    this.target = null;
  }
}
