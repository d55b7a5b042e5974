/*
 * Connects eleven views of NewFriendActivity to its fields: layouts, dividers, avatar, name,
 * labels, title bar and list. unbind clears all eleven. The lookups run in the constructor, so
 * source must already hold the inflated layout; the activity therefore binds after setContentView.
 */
package com.dradazo.cmpp.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.TitleBar;

public class NewFriendActivity_ViewBinding<T extends NewFriendActivity>
    implements Unbinder {
  protected T target;

  public NewFriendActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: if source lacks the id, or the view has another type, the finder
    // throws and names the quoted field.
    target.activityCertificationStepOne = finder.findRequiredViewAsType(source, R.id.activity_certification_step_one, "field 'activityCertificationStepOne'", RelativeLayout.class);
    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.search = finder.findRequiredViewAsType(source, R.id.search, "field 'search'", RelativeLayout.class);
    target.line1 = finder.findRequiredViewAsType(source, R.id.line1, "field 'line1'", ImageView.class);
    target.scanCode = finder.findRequiredViewAsType(source, R.id.scan_code, "field 'scanCode'", LinearLayout.class);
    target.avatar = finder.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.line2 = finder.findRequiredViewAsType(source, R.id.line2, "field 'line2'", ImageView.class);
    target.tvNew = finder.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    target.line3 = finder.findRequiredViewAsType(source, R.id.line3, "field 'line3'", ImageView.class);
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so each binding can be unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activityCertificationStepOne = null;
    target.titleBar = null;
    target.search = null;
    target.line1 = null;
    target.scanCode = null;
    target.avatar = null;
    target.name = null;
    target.line2 = null;
    target.tvNew = null;
    target.line3 = null;
    target.listview = null;

    // Dropping the target last marks the binding as cleared for the check above.
    this.target = null;
  }
}
