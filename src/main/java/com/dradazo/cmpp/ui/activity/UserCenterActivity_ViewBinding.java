/*
 * Binds UserCenterActivity's @BindView fields by id through Butter Knife's Finder. It connects the
 * three title-bar frames to the activity's onClick, which switches on the id of the clicked view.
 * Those frames are also stored here so unbind can detach their listeners after it nulls the
 * activity's fields. The target is dropped last, which makes a second unbind throw. The tabs,
 * avatar and pager get no listeners here; UserCenterActivity sets the tab listeners itself once
 * its data arrives.
 */
package com.dradazo.cmpp.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.CircleImageView;
import com.dradazo.cmpp.view.UnderlinePageIndicator;

public class UserCenterActivity_ViewBinding<T extends UserCenterActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back frame; the next two fields hold the first and second right frames. They are
   * kept only so unbind can remove their listeners.
   */
  private View view2131624105;

  private View view2131624234;

  private View view2131624236;

  /**
   * Lookups run one after another, and a required view that is missing from source or has the
   * wrong type stops binding with an error that names the field.
   */
  public UserCenterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvVerify = finder.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    target.layoutUserInfo = finder.findRequiredViewAsType(source, R.id.layout_user_info, "field 'layoutUserInfo'", LinearLayout.class);
    target.tvPersonalPage = finder.findRequiredViewAsType(source, R.id.tv_personal_page, "field 'tvPersonalPage'", TextView.class);
    target.tabLinearLayout = finder.findRequiredViewAsType(source, R.id.tabLinearLayout, "field 'tabLinearLayout'", LinearLayout.class);
    target.indicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", UnderlinePageIndicator.class);
    target.pager = finder.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.ivTitleLeft = finder.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    // Found as a plain View, then cast for the field, so the same object can also be stored and
    // given the listener.
    View view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'", FrameLayout.class);
    view2131624105 = view;
    // Debounced, so rapid repeat taps reach onClick once; onClick then dispatches on the id, here
    // to onBackPressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivTitleRight1 = finder.findRequiredViewAsType(source, R.id.iv_title_right1, "field 'ivTitleRight1'", ImageView.class);
    view = finder.findRequiredView(source, R.id.layout_title_right1, "field 'layoutTitleRight1' and method 'onClick'");
    target.layoutTitleRight1 = finder.castView(view, R.id.layout_title_right1, "field 'layoutTitleRight1'", FrameLayout.class);
    view2131624234 = view;
    // Tapping this frame opens the action sheet, but UserCenterActivity keeps the frame GONE until
    // another user's profile has loaded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivTitleRight2 = finder.findRequiredViewAsType(source, R.id.iv_title_right2, "field 'ivTitleRight2'", ImageView.class);
    view = finder.findRequiredView(source, R.id.layout_title_right2, "field 'layoutTitleRight2' and method 'onClick'");
    target.layoutTitleRight2 = finder.castView(view, R.id.layout_title_right2, "field 'layoutTitleRight2'", FrameLayout.class);
    view2131624236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layoutTitle = finder.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.tvPersonalDetails = finder.findRequiredViewAsType(source, R.id.tv_personal_details, "field 'tvPersonalDetails'", TextView.class);
    target.civAvatar = finder.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNickname = null;
    target.tvVerify = null;
    target.layoutUserInfo = null;
    target.tvPersonalPage = null;
    target.tabLinearLayout = null;
    target.indicator = null;
    target.pager = null;
    target.ivTitleLeft = null;
    target.layoutTitleLeft = null;
    target.ivTitleRight1 = null;
    target.layoutTitleRight1 = null;
    target.ivTitleRight2 = null;
    target.layoutTitleRight2 = null;
    target.tvTitle = null;
    target.layoutTitle = null;
    target.tvPersonalDetails = null;
    target.civAvatar = null;

    // The listeners are detached through the stored views, because the activity's fields for them
    // are already null at this point.
    view2131624105.setOnClickListener(null);
    view2131624105 = null;
    view2131624234.setOnClickListener(null);
    view2131624234 = null;
    view2131624236.setOnClickListener(null);
    view2131624236 = null;

    this.target = null;
  }
}
