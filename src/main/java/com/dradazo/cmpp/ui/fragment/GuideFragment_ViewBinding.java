/*
 * Binds only the guide page's two tip text views into the fragment and adds no click listeners.
 * unbind nulls both fields and may run only once.
 */
package com.dradazo.cmpp.ui.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;

public class GuideFragment_ViewBinding<T extends GuideFragment> implements Unbinder {
    protected T target;

    public GuideFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.tvTip1 = finder.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
        target.tvTip2 = finder.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTip1 = null;
        target.tvTip2 = null;

        this.target = null;
    }
}
