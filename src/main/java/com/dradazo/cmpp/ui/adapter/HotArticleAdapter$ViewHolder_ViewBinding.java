/*
 * Finds the seven views of a hot-article row by resource id, stores them in the holder's fields,
 * and keeps the holder so unbind can null those fields again. All binding happens in the
 * constructor, and unbind may run only once per binding.
 */
package com.dradazo.cmpp.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;

public class HotArticleAdapter$ViewHolder_ViewBinding<T extends HotArticleAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public HotArticleAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the id is absent from the source or the view has another class; the
    // quoted field name appears in that error.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivSetting = finder.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvAuthor = finder.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.ivAttend = finder.findRequiredViewAsType(source, R.id.iv_attend, "field 'ivAttend'", ImageView.class);
    target.tvRead = finder.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.tvGood = finder.findRequiredViewAsType(source, R.id.tv_good, "field 'tvGood'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than quietly repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivSetting = null;
    target.tvContent = null;
    target.tvAuthor = null;
    target.ivAttend = null;
    target.tvRead = null;
    target.tvGood = null;

    this.target = null;
  }
}
