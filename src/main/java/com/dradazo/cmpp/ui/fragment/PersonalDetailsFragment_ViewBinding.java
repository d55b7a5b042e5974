/*
 * Assigns PersonalDetailsFragment's eight text views and two image views from the source view when
 * constructed, and sets all ten fields back to null in unbind.
 */
package com.dradazo.cmpp.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;

public class PersonalDetailsFragment_ViewBinding<T extends PersonalDetailsFragment> implements Unbinder {
    /**
     * Kept so unbind knows which fragment to clear; null once unbind has run.
     */
    protected T target;

    public PersonalDetailsFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another type fails with an error
        // naming the quoted field, so the layout must hold all ten ids.
        target.tvPraise = finder.findRequiredViewAsType(
                source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
        target.tvComment = finder.findRequiredViewAsType(
                source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        target.tvFavorite = finder.findRequiredViewAsType(
                source, R.id.tv_favorite, "field 'tvFavorite'", TextView.class);
        target.tvShare = finder.findRequiredViewAsType(
                source, R.id.tv_share, "field 'tvShare'", TextView.class);
        target.tvIntro = finder.findRequiredViewAsType(
                source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
        target.tvAddress = finder.findRequiredViewAsType(
                source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvWechat = finder.findRequiredViewAsType(
                source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
        target.tvQq = finder.findRequiredViewAsType(
                source, R.id.tv_qq, "field 'tvQq'", TextView.class);
        target.ivQrcode = finder.findRequiredViewAsType(
                source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        target.ivQrCodeArrow = finder.findRequiredViewAsType(
                source, R.id.iv_qr_code_arrow, "field 'ivQrCodeArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvPraise = null;
        target.tvComment = null;
        target.tvFavorite = null;
        target.tvShare = null;
        target.tvIntro = null;
        target.tvAddress = null;
        target.tvWechat = null;
        target.tvQq = null;
        target.ivQrcode = null;
        target.ivQrCodeArrow = null;

        // Dropping the fragment reference last marks the binding as used up and lets go of the
        // fragment.
        this.target = null;
    }
}
