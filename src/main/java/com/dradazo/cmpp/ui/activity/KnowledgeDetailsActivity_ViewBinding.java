/*
 * Binds KnowledgeDetailsActivity's view fields: the constructor finds each required view in the
 * source by id, casts it, and assigns it to the target's fields. It also attaches debouncing click
 * listeners to the like and comment count views that forward to target.onClick. unbind later nulls
 * those fields, removes both listeners and clears target, so a second unbind throws
 * IllegalStateException.
 */
package com.dradazo.cmpp.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.TitleBar;

public class KnowledgeDetailsActivity_ViewBinding<T extends KnowledgeDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View view2131624083;

  private View view2131624084;

  public KnowledgeDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvReadCount = finder.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    // Found and cast in two steps because the same view is both a field and a click source, and
    // the raw view is kept for unbind.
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
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.titleBar = null;
    target.tvReadCount = null;
    target.tvPhraseCount = null;
    target.tvCommentCount = null;

    view2131624083.setOnClickListener(null);
    view2131624083 = null;
    view2131624084.setOnClickListener(null);
    view2131624084 = null;

    this.target = null;
  }
}
