/*
 * Fills the activity's view fields from the inflated layout and clears them again. The constructor
 * looks up each field by its resource id and casts it to the declared type. findRequiredViewAsType
 * fails when a view is missing, so every id must exist in the layout. unbind nulls the same fields
 * and drops the target, so it may succeed only once.
 */
package com.dradazo.cmpp.ui.activity;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.CircleImageView;

public class CompleteUserInfoActivity_ViewBinding<T extends CompleteUserInfoActivity>
  implements Unbinder
{
  protected T target;

  public CompleteUserInfoActivity_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;

    // The description string passed with each lookup names the field in the error raised when that
    // view is missing or of the wrong type.
    target.layout_title_left = finder.findRequiredViewAsType(source, R.id.layout_title_left, "field 'layout_title_left'", FrameLayout.class);
    target.avatar = finder.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", LinearLayout.class);
    target.img_head = finder.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", CircleImageView.class);
    target.username = finder.findRequiredViewAsType(source, R.id.username, "field 'username'", LinearLayout.class);
    target.tvUsername = finder.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.gender = finder.findRequiredViewAsType(source, R.id.gender, "field 'gender'", LinearLayout.class);
    target.tvGender = finder.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.id = finder.findRequiredViewAsType(source, R.id.id, "field 'id'", LinearLayout.class);
    target.tvId = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.wechat = finder.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", LinearLayout.class);
    target.tvWecaht = finder.findRequiredViewAsType(source, R.id.tv_wecaht, "field 'tvWecaht'", TextView.class);
    target.qq = finder.findRequiredViewAsType(source, R.id.qq, "field 'qq'", LinearLayout.class);
    target.tvQq = finder.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    // The field ly_address is filled from R.id.address, so renaming either one must keep this
    // pairing.
    target.ly_address = finder.findRequiredViewAsType(source, R.id.address, "field 'ly_address'", LinearLayout.class);
    target.tv_address = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.desc = finder.findRequiredViewAsType(source, R.id.desc, "field 'desc'", LinearLayout.class);
    target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_title_left = null;
    target.avatar = null;
    target.img_head = null;
    target.username = null;
    target.tvUsername = null;
    target.gender = null;
    target.tvGender = null;
    target.id = null;
    target.tvId = null;
    target.wechat = null;
    target.tvWecaht = null;
    target.qq = null;
    target.tvQq = null;
    target.ly_address = null;
    target.tv_address = null;
    target.desc = null;
    target.tvDesc = null;

    // Clearing the target releases the activity and also marks the bindings as cleared for the
    // check above.
    this.target = null;
  }
}
