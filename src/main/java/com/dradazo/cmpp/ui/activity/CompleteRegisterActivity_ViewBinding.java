/*
 * Binds CompleteRegisterActivity's views. The constructor looks up each required view by id,
 * stores it in the matching field of the target, and wires the submit button to
 * onBtnCompeleteRegisterClick. unbind reverses this by clearing the fields and the button
 * listener, and a second unbind throws because target is already null.
 */
package com.dradazo.cmpp.ui.activity;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.TitleBar;

public class CompleteRegisterActivity_ViewBinding<T extends CompleteRegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor.
   */
  private View btnCompeleteRegisterView;

  public CompleteRegisterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing or the view has
    // another type, so the layout must contain all ten views.
    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etOld = finder.findRequiredViewAsType(source, R.id.et_old, "field 'etOld'", EditText.class);
    target.genderBoy = finder.findRequiredViewAsType(source, R.id.gender_boy, "field 'genderBoy'", CheckedTextView.class);
    target.genderGirl = finder.findRequiredViewAsType(source, R.id.gender_girl, "field 'genderGirl'", CheckedTextView.class);
    target.roleZhiyeyishi = finder.findRequiredViewAsType(source, R.id.role_zhiyeyishi, "field 'roleZhiyeyishi'", CheckedTextView.class);
    target.roleZhiyeyaoshi = finder.findRequiredViewAsType(source, R.id.role_zhiyeyaoshi, "field 'roleZhiyeyaoshi'", CheckedTextView.class);
    target.roleYihugongzuorenyuan = finder.findRequiredViewAsType(source, R.id.role_yihugongzuorenyuan, "field 'roleYihugongzuorenyuan'", CheckedTextView.class);
    target.roleXiangguan = finder.findRequiredViewAsType(source, R.id.role_xiangguan, "field 'roleXiangguan'", CheckedTextView.class);
    target.roleSchool = finder.findRequiredViewAsType(source, R.id.role_school, "field 'roleSchool'", CheckedTextView.class);
    target.roleReal = finder.findRequiredViewAsType(source, R.id.role_real, "field 'roleReal'", CheckedTextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.btn_compelete_register, "method 'onBtnCompeleteRegisterClick'");
    btnCompeleteRegisterView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so a double tap does not send the submit request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCompeleteRegisterClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.etOld = null;
    target.genderBoy = null;
    target.genderGirl = null;
    target.roleZhiyeyishi = null;
    target.roleZhiyeyaoshi = null;
    target.roleYihugongzuorenyuan = null;
    target.roleXiangguan = null;
    target.roleSchool = null;
    target.roleReal = null;

    // Clearing the listener drops the anonymous listener's reference to target, so the button no
    // longer holds on to the activity.
    btnCompeleteRegisterView.setOnClickListener(null);
    btnCompeleteRegisterView = null;

    this.target = null;
  }
}
