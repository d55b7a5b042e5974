/*
 * Fills a DiscoverFragment.ViewHolderTopic's picture, title and attend button from the row view by
 * id when it is constructed; unbind later nulls those fields and its own target reference.
 */
package com.dradazo.cmpp.ui.fragment;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.CircleImageView;

public class DiscoverFragment$ViewHolderTopic_ViewBinding<T extends DiscoverFragment.ViewHolderTopic> implements Unbinder {
  protected T target;

  public DiscoverFragment$ViewHolderTopic_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup takes the id, a field description that the finder uses in its error text, and
    // the view class the field expects.
    target.civPicture = finder.findRequiredViewAsType(source, R.id.civ_picture, "field 'civPicture'", CircleImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnAttend = finder.findRequiredViewAsType(source, R.id.btn_attend, "field 'btnAttend'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civPicture = null;
    target.tvTitle = null;
    target.btnAttend = null;

    this.target = null;
  }
}
