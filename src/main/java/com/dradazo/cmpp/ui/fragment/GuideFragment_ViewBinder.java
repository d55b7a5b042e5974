package com.dradazo.cmpp.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife bind a GuideFragment by building a GuideFragment_ViewBinding.
 */
public final class GuideFragment_ViewBinder implements ViewBinder<GuideFragment> {

    public Unbinder bind(Finder finder, GuideFragment target, Object source) {
        return new GuideFragment_ViewBinding(target, finder, source);
    }
}
