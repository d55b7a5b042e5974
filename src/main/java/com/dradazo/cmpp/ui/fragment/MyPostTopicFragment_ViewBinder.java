/*
 * Connects ButterKnife to MyPostTopicFragment: bind creates a binding that looks up the fragment's
 * views at once and returns it for unbinding.
 */
package com.dradazo.cmpp.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyPostTopicFragment_ViewBinder
  implements ViewBinder<MyPostTopicFragment>
{
  @Override
  public Unbinder bind(Finder finder, MyPostTopicFragment target, Object source)
  {
    return new MyPostTopicFragment_ViewBinding<>(target, finder, source);
  }
}
