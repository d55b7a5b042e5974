/*
 * Hands ButterKnife a binding for a PrescriprtionsListAdapter.ViewHolder, built from the target
 * holder and its row view.
 */
package com.dradazo.cmpp.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PrescriprtionsListAdapter$ViewHolder_ViewBinder implements ViewBinder<PrescriprtionsListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PrescriprtionsListAdapter.ViewHolder target, Object source) {
    return new PrescriprtionsListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
