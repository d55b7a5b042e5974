/*
 * Connects a PersonalPageFragment's view fields to views found by id in a source, and later undoes
 * that connection. The constructor fills each field through the Finder, which requires every id to
 * be present with the stated type. It also gives the two view-more labels debounced click
 * listeners that forward to the fragment's onClick. unbind nulls the same fields, detaches those
 * listeners and clears the target, so each instance can be unbound only once.
 */
package com.dradazo.cmpp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;

public class PersonalPageFragment_ViewBinding<T extends PersonalPageFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still reach the article view-more view and remove its listener after the
   * fragment's own field has been nulled.
   */
  private View articleViewMoreView;

  /**
   * Same role as articleViewMoreView, for the topic view-more label.
   */
  private View topicViewMoreView;

  public PersonalPageFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvHeAttendedPerson = finder.findRequiredViewAsType(source, R.id.tv_he_attended_person, "field 'tvHeAttendedPerson'", TextView.class);
    target.tvHeAttendedPersonAmount = finder.findRequiredViewAsType(source, R.id.tv_he_attended_person_amount, "field 'tvHeAttendedPersonAmount'", TextView.class);
    target.tvAttendedHimPerson = finder.findRequiredViewAsType(source, R.id.tv_attended_him_person, "field 'tvAttendedHimPerson'", TextView.class);
    target.tvAttendedHimPersonAmount = finder.findRequiredViewAsType(source, R.id.tv_attended_him_person_amount, "field 'tvAttendedHimPersonAmount'", TextView.class);
    target.tvArticle = finder.findRequiredViewAsType(source, R.id.tv_article, "field 'tvArticle'", TextView.class);
    target.layoutArticleContent = finder.findRequiredViewAsType(source, R.id.layout_article_content, "field 'layoutArticleContent'", LinearLayout.class);
    target.tvTopic = finder.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.layoutTopicContent = finder.findRequiredViewAsType(source, R.id.layout_topic_content, "field 'layoutTopicContent'", LinearLayout.class);
    target.layoutNewState = finder.findRequiredViewAsType(source, R.id.layout_new_state, "field 'layoutNewState'", LinearLayout.class);
    target.tvAttendedTopic = finder.findRequiredViewAsType(source, R.id.tv_attended_topic, "field 'tvAttendedTopic'", TextView.class);
    target.tvAttendedTopicAmount = finder.findRequiredViewAsType(source, R.id.tv_attended_topic_amount, "field 'tvAttendedTopicAmount'", TextView.class);
    // The label is looked up once as a plain View and then cast, so one object both fills the
    // fragment field and receives the listener. The description names both the field and the
    // onClick method, so a lookup failure points at either use.
    View view = finder.findRequiredView(source, R.id.tv_article_view_more, "field 'tvArticleViewMore' and method 'onClick'");
    target.tvArticleViewMore = finder.castView(view, R.id.tv_article_view_more, "field 'tvArticleViewMore'", TextView.class);
    articleViewMoreView = view;
    // DebouncingOnClickListener drops rapid repeated taps before calling doClick. Both labels
    // route to the same target.onClick, which must tell them apart by the clicked view p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_topic_view_more, "field 'tvTopicViewMore' and method 'onClick'");
    target.tvTopicViewMore = finder.castView(view, R.id.tv_topic_view_more, "field 'tvTopicViewMore'", TextView.class);
    topicViewMoreView = view;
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
    // A second call on the same instance finds target already null and throws here instead of
    // running on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeAttendedPerson = null;
    target.tvHeAttendedPersonAmount = null;
    target.tvAttendedHimPerson = null;
    target.tvAttendedHimPersonAmount = null;
    target.tvArticle = null;
    target.layoutArticleContent = null;
    target.tvTopic = null;
    target.layoutTopicContent = null;
    target.layoutNewState = null;
    target.tvAttendedTopic = null;
    target.tvAttendedTopicAmount = null;
    target.tvArticleViewMore = null;
    target.tvTopicViewMore = null;

    // Removing the listeners stops the labels from keeping the fragment reachable through the
    // anonymous listeners that capture target.
    articleViewMoreView.setOnClickListener(null);
    articleViewMoreView = null;
    topicViewMoreView.setOnClickListener(null);
    topicViewMoreView = null;

    this.target = null;
  }
}
