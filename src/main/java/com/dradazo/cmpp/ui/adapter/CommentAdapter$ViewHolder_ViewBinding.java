/*
 * Fills a comment row holder's avatar, name, like-count and content views from a source when
 * constructed, and clears them again on unbind.
 */
package com.dradazo.cmpp.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.CircleImageView;

public class CommentAdapter$ViewHolder_ViewBinding<T extends CommentAdapter.ViewHolder> implements Unbinder {
    /**
     * Set on construction and nulled by unbind, so a null here means the bindings were already
     * released.
     */
    protected T target;

    public CommentAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.civAvatar = finder.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
        target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvGoodCount = finder.findRequiredViewAsType(source, R.id.tv_good_count, "field 'tvGoodCount'", TextView.class);
        target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target null and throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.civAvatar = null;
        target.tvName = null;
        target.tvGoodCount = null;
        target.tvContent = null;

        // Cleared last, after the holder's fields, so the guard above fires on any repeat call.
        this.target = null;
    }
}
