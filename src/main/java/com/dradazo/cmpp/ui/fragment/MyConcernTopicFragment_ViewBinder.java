/*
 * Returns a new `MyConcernTopicFragment_ViewBinding` for the target and source, and this is the
 * `Unbinder` that ButterKnife hands back.
 */
package com.dradazo.cmpp.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyConcernTopicFragment_ViewBinder implements ViewBinder<MyConcernTopicFragment> {
  @Override
  public Unbinder bind(Finder finder, MyConcernTopicFragment target, Object source) {
    return new MyConcernTopicFragment_ViewBinding<>(target, finder, source);
  }
}
