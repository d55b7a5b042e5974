/*
 * Creates the binding for a DiscoverFragment.ViewHolderTopic: bind passes the finder, holder and
 * source view to the matching ViewBinding constructor, which fills the holder's view fields.
 */
package com.dradazo.cmpp.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscoverFragment$ViewHolderTopic_ViewBinder
    implements ViewBinder<DiscoverFragment.ViewHolderTopic> {
  @Override
  public Unbinder bind(Finder finder, DiscoverFragment.ViewHolderTopic target, Object source) {
    return new DiscoverFragment$ViewHolderTopic_ViewBinding<>(target, finder, source);
  }
}
