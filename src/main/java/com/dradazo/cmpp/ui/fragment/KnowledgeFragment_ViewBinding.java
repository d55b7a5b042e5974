/*
 * Binds KnowledgeFragment's title bar and advertisement pager fields, and sends taps on the
 * knowledge-base and prescriptions texts to the fragment's onClick. The clickable views are kept
 * here only so that unbind can remove their listeners.
 */
package com.dradazo.cmpp.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.TitleBar;

public class KnowledgeFragment_ViewBinding<T extends KnowledgeFragment> implements Unbinder {
  protected T target;

  private View tvKnowledgeBaseView;
  private View tvPrescriptionsView;

  public KnowledgeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.vpAdvertisements = finder.findRequiredViewAsType(source, R.id.vp_advertisements, "field 'vpAdvertisements'", ViewPager.class);
    // This view has no field in the fragment, so the description names only the method;
    // ButterKnife quotes it if the id is missing.
    view = finder.findRequiredView(source, R.id.tv_knowledge_base, "method 'onClick'");
    tvKnowledgeBaseView = view;
    // Debounced, so rapid repeat taps are dropped instead of each starting the target screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_prescriptions, "method 'onClick'");
    tvPrescriptionsView = view;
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
    // Only one unbind is allowed per binding; a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.vpAdvertisements = null;

    // Listeners are removed first, so the detached views no longer reach the fragment.
    tvKnowledgeBaseView.setOnClickListener(null);
    tvKnowledgeBaseView = null;
    tvPrescriptionsView.setOnClickListener(null);
    tvPrescriptionsView = null;

    this.target = null;
  }
}
