/*
 * Lets ButterKnife bind a ConfirmDialog by building a ConfirmDialog_ViewBinding over the given
 * source.
 */
package com.dradazo.cmpp.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfirmDialog_ViewBinder implements ViewBinder<ConfirmDialog> {

    public Unbinder bind(Finder finder, ConfirmDialog target, Object source) {
        return new ConfirmDialog_ViewBinding(target, finder, source);
    }
}
