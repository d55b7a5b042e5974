/*
 * Binds TopicDetailsActivity's views to their fields through Butter Knife's Finder and sends
 * clicks on the avatar, phrase-count and comment-count views to the activity's onClick. The
 * constructor looks up each view by id and casts it to its field's type. It also keeps the three
 * clickable views in fields of its own so unbind can detach their listeners. unbind clears the
 * activity's fields, then the listeners, then drops the target, so a second call throws.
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
import com.dradazo.cmpp.view.NoScrollListView;
import com.dradazo.cmpp.view.TitleBar;
import com.dradazo.cmpp.view.WrapLinearLayout;

/**
 * Generic over T so that any subclass of TopicDetailsActivity can be bound by this same code.
 */
public class TopicDetailsActivity_ViewBinding<T extends TopicDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Held, with the two fields below, only so that unbind can remove the click listeners the
   * constructor sets.
   */
  private View view2131624079;

  private View view2131624083;

  private View view2131624084;

  /**
   * Each required lookup fails if the id is absent from source or the view has the wrong type, and
   * the quoted string names the field, and the method where there is one, in that error.
   */
  public TopicDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.layoutContent = finder.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tvTitle'", TextView.class);
    target.wrapLinearLayout = finder.findRequiredViewAsType(source, R.id.wrapLinearLayout, "field 'wrapLinearLayout'", WrapLinearLayout.class);
    // Clickable views are first found as plain Views, so one reference serves the typed field, the
    // stored field and the listener.
    View view = finder.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar' and method 'onClick'");
    target.civAvatar = finder.castView(view, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    view2131624079 = view;
    // The debouncing listener drops a click that comes too soon after another, then passes the
    // tapped view on to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPublishTime = finder.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.listViewHotComment = finder.findRequiredViewAsType(source, R.id.listViewHotComment, "field 'listViewHotComment'", NoScrollListView.class);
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so unbind may run only once per
    // binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.layoutContent = null;
    target.tvTitle = null;
    target.wrapLinearLayout = null;
    target.civAvatar = null;
    target.tvName = null;
    target.tvPublishTime = null;
    target.listViewHotComment = null;
    target.tvReadCount = null;
    target.tvPhraseCount = null;
    target.tvCommentCount = null;

    // The listeners are removed through the stored views, because nulling the activity's fields
    // does not detach them.
    view2131624079.setOnClickListener(null);
    view2131624079 = null;
    view2131624083.setOnClickListener(null);
    view2131624083 = null;
    view2131624084.setOnClickListener(null);
    view2131624084 = null;

    this.target = null;
  }
}
