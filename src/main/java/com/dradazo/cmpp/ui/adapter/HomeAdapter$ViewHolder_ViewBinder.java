/*
 * Lets ButterKnife bind a home row holder: each bind call returns a new binding that looks up the
 * holder's views in the source.
 */
package com.dradazo.cmpp.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeAdapter$ViewHolder_ViewBinder implements ViewBinder<HomeAdapter.ViewHolder> {
    public HomeAdapter$ViewHolder_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, HomeAdapter.ViewHolder target, Object source) {
        return new HomeAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
