/*
 * Fills MainActivity's bound view fields from the given source and clears them again on unbind.
 * The constructor looks up each id through the Finder, requiring a view of the stated type. It
 * keeps the target so that unbind can null every field exactly once.
 */
package com.dradazo.cmpp.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted string names the field in the error raised when the view is missing or has
    // another type.
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rbHome = finder.findRequiredViewAsType(source, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    target.rbDiscover = finder.findRequiredViewAsType(source, R.id.rb_discover, "field 'rbDiscover'", RadioButton.class);
    target.rbMessage = finder.findRequiredViewAsType(source, R.id.rb_message, "field 'rbMessage'", RadioButton.class);
    target.rbKnowledge = finder.findRequiredViewAsType(source, R.id.rb_knowledge, "field 'rbKnowledge'", RadioButton.class);
    target.rbMore = finder.findRequiredViewAsType(source, R.id.rb_more, "field 'rbMore'", RadioButton.class);
    target.radioGroup = finder.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.unreadImg = finder.findRequiredViewAsType(source, R.id.unreadImg, "field 'unreadImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.rbHome = null;
    target.rbDiscover = null;
    target.rbMessage = null;
    target.rbKnowledge = null;
    target.rbMore = null;
    target.radioGroup = null;
    target.unreadImg = null;

    this.target = null;
  }
}
