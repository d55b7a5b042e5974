/*
 * Builds the CertificationStepTwoActivity_ViewBinding for an activity; the returned Unbinder
 * clears the fields and click listener it set.
 */
package com.dradazo.cmpp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CertificationStepTwoActivity_ViewBinder
        implements ViewBinder<CertificationStepTwoActivity> {
    @Override public Unbinder bind(Finder finder, CertificationStepTwoActivity target, Object source) {
        return new CertificationStepTwoActivity_ViewBinding<>(target, finder, source);
    }
}
