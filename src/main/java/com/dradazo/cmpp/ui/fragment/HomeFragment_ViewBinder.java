/*
 * Lets ButterKnife bind a HomeFragment by building a HomeFragment_ViewBinding over the given
 * source.
 */
package com.dradazo.cmpp.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeFragment_ViewBinder implements ViewBinder<HomeFragment> {

    public Unbinder bind(Finder finder, HomeFragment target, Object source) {
        return new HomeFragment_ViewBinding(target, finder, source);
    }
}
