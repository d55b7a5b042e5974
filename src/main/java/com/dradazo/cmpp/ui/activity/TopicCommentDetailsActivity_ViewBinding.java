/*
 * Connects TopicCommentDetailsActivity's @BindView fields and its onClick method to the views in
 * its layout, and undoes that in unbind. The constructor looks up each required view by id and
 * stores it in the target. The two count views also get click listeners that forward to
 * target.onClick. unbind clears the fields and listeners and may run once.
 */
package com.dradazo.cmpp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.CircleImageView;
import com.dradazo.cmpp.view.TitleBar;

public class TopicCommentDetailsActivity_ViewBinding<T extends TopicCommentDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept here so unbind can remove the listener after the target's own field is cleared.
   */
  private View tvPhraseCountView;

  private View tvCommentCountView;

  public TopicCommentDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.layoutContent = finder.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.civAvatar = finder.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPublishTime = finder.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    View view;
    // The description appears in the exception ButterKnife throws when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.tv_phrase_count, "field 'tvPhraseCount' and method 'onClick'");
    target.tvPhraseCount = finder.castView(view, R.id.tv_phrase_count, "field 'tvPhraseCount'", TextView.class);
    tvPhraseCountView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // double tap sends one like request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount' and method 'onClick'");
    target.tvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    tvCommentCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.layoutContent = null;
    target.civAvatar = null;
    target.tvName = null;
    target.tvPublishTime = null;
    target.tvPhraseCount = null;
    target.tvCommentCount = null;

    tvPhraseCountView.setOnClickListener(null);
    tvPhraseCountView = null;
    tvCommentCountView.setOnClickListener(null);
    tvCommentCountView = null;

    this.target = null;
  }
}
