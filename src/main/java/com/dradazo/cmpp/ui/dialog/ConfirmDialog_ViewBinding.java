/*
 * Finds the dialog's title, content and two button views in the given source, stores them in the
 * dialog's fields, and sends taps on both buttons to the dialog's onClick. unbind undoes all of
 * this: it clears the fields and detaches the click listeners. It can run only once per binding.
 */
package com.dradazo.cmpp.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;

public class ConfirmDialog_ViewBinding<T extends ConfirmDialog> implements Unbinder {
    protected T target;

    /**
     * The buttons are kept here as well so unbind can detach their click listeners after the
     * dialog's own fields are nulled.
     */
    private View btnLeftView;
    private View btnRightView;

    public ConfirmDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The description string names the field and the method for the error that is reported
        // when the view is absent.
        View view = finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onClick'");
        target.btnLeft = finder.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
        btnLeftView = view;
        // The debounced listener ignores repeat taps that come before the next frame, so a quick
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
        target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
        btnRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so calling it a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.btnLeft = null;
        target.btnRight = null;
        target.tvContent = null;

        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
        btnRightView.setOnClickListener(null);
        btnRightView = null;

        this.target = null;
    }
}
