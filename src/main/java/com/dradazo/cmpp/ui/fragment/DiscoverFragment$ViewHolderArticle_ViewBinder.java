/*
 * Creates the binding for a DiscoverFragment.ViewHolderArticle: bind passes the finder, holder and
 * source view to the matching ViewBinding constructor, which fills the holder's view fields.
 */
package com.dradazo.cmpp.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscoverFragment$ViewHolderArticle_ViewBinder
    implements ViewBinder<DiscoverFragment.ViewHolderArticle> {
  @Override
  public Unbinder bind(Finder finder, DiscoverFragment.ViewHolderArticle target, Object source) {
    return new DiscoverFragment$ViewHolderArticle_ViewBinding<>(target, finder, source);
  }
}
