/*
 * Creates the binding for a DiscoverFragment.ViewHolderUser: bind passes the finder, holder and
 * source view to the matching ViewBinding constructor, which fills the holder's view fields.
 */
package com.dradazo.cmpp.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscoverFragment$ViewHolderUser_ViewBinder
    implements ViewBinder<DiscoverFragment.ViewHolderUser> {
  @Override
  public Unbinder bind(Finder finder, DiscoverFragment.ViewHolderUser target, Object source) {
    return new DiscoverFragment$ViewHolderUser_ViewBinding<>(target, finder, source);
  }
}
