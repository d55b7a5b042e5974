/*
 * Connects ButterKnife to PersonalPageFragment: bind returns a PersonalPageFragment_ViewBinding
 * created from the target, finder and source.
 */
package com.dradazo.cmpp.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalPageFragment_ViewBinder
  implements ViewBinder<PersonalPageFragment>
{
  @Override
  public Unbinder bind(Finder finder, PersonalPageFragment target, Object source)
  {
    return new PersonalPageFragment_ViewBinding<>(target, finder, source);
  }
}
