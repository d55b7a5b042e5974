package com.dradazo.cmpp.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MoreFragment_ViewBinder implements ViewBinder<MoreFragment> {
  /**
   * Butter Knife entry point: hands the target to MoreFragment_ViewBinding, which performs the
   * binding.
   */
  @Override
  public Unbinder bind(Finder finder, MoreFragment target, Object source) {
    return new MoreFragment_ViewBinding<>(target, finder, source);
  }
}
