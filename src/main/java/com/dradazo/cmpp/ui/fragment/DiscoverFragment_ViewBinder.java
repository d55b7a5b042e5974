/*
 * Lets ButterKnife bind a DiscoverFragment by building a DiscoverFragment_ViewBinding over the
 * given source.
 */
package com.dradazo.cmpp.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscoverFragment_ViewBinder implements ViewBinder<DiscoverFragment> {

    public Unbinder bind(Finder finder, DiscoverFragment target, Object source) {
        return new DiscoverFragment_ViewBinding(target, finder, source);
    }
}
