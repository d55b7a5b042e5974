/*
 * Creates a `MyConcernPeopleFragment_ViewBinding` for the given target and source, and returns it
 * as the `Unbinder`.
 */
package com.dradazo.cmpp.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyConcernPeopleFragment_ViewBinder implements ViewBinder<MyConcernPeopleFragment> {
  @Override
  public Unbinder bind(Finder finder, MyConcernPeopleFragment target, Object source) {
    return new MyConcernPeopleFragment_ViewBinding<>(target, finder, source);
  }
}
