/*
 * ButterKnife entry point for MyFriendsFragment: bind creates a MyFriendsFragment_ViewBinding,
 * which fills the fragment's view fields and serves as its Unbinder.
 */
package com.dradazo.cmpp.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyFriendsFragment_ViewBinder implements ViewBinder<MyFriendsFragment> {
  @Override public Unbinder bind(Finder finder, MyFriendsFragment target, Object source) {
    return new MyFriendsFragment_ViewBinding<MyFriendsFragment>(target, finder, source);
  }
}
