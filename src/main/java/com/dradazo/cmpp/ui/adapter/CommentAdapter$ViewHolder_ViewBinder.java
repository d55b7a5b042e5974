/*
 * Adapts the comment row holder to ButterKnife's binder interface: each bind call builds a new
 * binding that fills the holder's views from the given source.
 */
package com.dradazo.cmpp.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentAdapter$ViewHolder_ViewBinder implements ViewBinder<CommentAdapter.ViewHolder> {
    public CommentAdapter$ViewHolder_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, CommentAdapter.ViewHolder target, Object source) {
        return new CommentAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
