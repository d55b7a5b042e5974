/*
 * Connects ButterKnife to PersonalDetailsFragment: bind builds a binding that finds the fragment's
 * ten views immediately and returns it so they can be released.
 */
package com.dradazo.cmpp.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalDetailsFragment_ViewBinder
  implements ViewBinder<PersonalDetailsFragment>
{
  @Override
  public Unbinder bind(Finder finder, PersonalDetailsFragment target, Object source)
  {
    return new PersonalDetailsFragment_ViewBinding<>(target, finder, source);
  }
}
