/*
 * Builds the CertificationStepOneActivity_ViewBinding for an activity; the returned Unbinder
 * undoes the field and click bindings it made.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CertificationStepOneActivity_ViewBinder
        implements ViewBinder<CertificationStepOneActivity> {
    @Override public Unbinder bind(Finder finder, CertificationStepOneActivity target, Object source) {
        return new CertificationStepOneActivity_ViewBinding<>(target, finder, source);
    }
}
