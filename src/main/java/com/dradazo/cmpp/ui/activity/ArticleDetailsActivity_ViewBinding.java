/*
 * Binds the article details screen's views from source into the target activity's fields through
 * the Finder. It makes the avatar, rate count and comment count views each call target.onClick
 * with the tapped view, through debouncing listeners. unbind() reverses the binding: it nulls each
 * field, detaches the three listeners and drops the target, throwing IllegalStateException if
 * called again.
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
import com.dradazo.cmpp.view.WrapLinearLayout;

public class ArticleDetailsActivity_ViewBinding<T extends ArticleDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these three fields holds one clickable view so unbind() can detach its listener after
   * the activity's fields are nulled: view2131624079 is the avatar, view2131624083 the rate count
   * and view2131624084 the comment count.
   */
  private View view2131624083;

  private View view2131624084;

  private View view2131624079;

  public ArticleDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.wrapLinearLayout = finder.findRequiredViewAsType(source, R.id.wrapLinearLayout, "field 'wrapLinearLayout'", WrapLinearLayout.class);
    target.layoutContent = finder.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    // findRequiredView followed by castView keeps one View instance for both the field and the
    // listener; the description string names the field and method in the error raised when the id
    // is missing.
    view = finder.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar' and method 'onClick'");
    target.civAvatar = finder.castView(view, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    view2131624079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the activity's switch tell the three views apart by id.
        target.onClick(p0);
      }
    });
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPublishTime = finder.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.tvReadCount = finder.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_phrase_count, "field 'tvPhraseCount' and method 'onClick'");
    target.tvPhraseCount = finder.castView(view, R.id.tv_phrase_count, "field 'tvPhraseCount'", TextView.class);
    view2131624083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount' and method 'onClick'");
    target.tvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    view2131624084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvArticleTitle = finder.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here rather than with a NullPointerException on the field writes
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.wrapLinearLayout = null;
    target.layoutContent = null;
    target.civAvatar = null;
    target.tvName = null;
    target.tvPublishTime = null;
    target.tvReadCount = null;
    target.tvPhraseCount = null;
    target.tvCommentCount = null;
    target.tvArticleTitle = null;

    // Listeners are removed so the views no longer reference the activity.
    view2131624083.setOnClickListener(null);
    view2131624083 = null;
    view2131624084.setOnClickListener(null);
    view2131624084 = null;
    view2131624079.setOnClickListener(null);
    view2131624079 = null;

    this.target = null;
  }
}
