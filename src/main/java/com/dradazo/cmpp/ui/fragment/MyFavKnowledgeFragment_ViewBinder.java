/*
 * ButterKnife entry point for MyFavKnowledgeFragment: bind creates a
 * MyFavKnowledgeFragment_ViewBinding, which fills the fragment's view fields and is returned as
 * its Unbinder.
 */
package com.dradazo.cmpp.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyFavKnowledgeFragment_ViewBinder implements ViewBinder<MyFavKnowledgeFragment> {
  @Override public Unbinder bind(Finder finder, MyFavKnowledgeFragment target, Object source) {
    return new MyFavKnowledgeFragment_ViewBinding<MyFavKnowledgeFragment>(target, finder, source);
  }
}
