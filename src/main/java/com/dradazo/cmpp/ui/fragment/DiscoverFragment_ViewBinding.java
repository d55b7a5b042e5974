/*
 * Finds the discover screen's views in the given source and stores them in the fragment's fields.
 * These are a keyword field, a publish button, two hot-content images, three refresh labels and
 * three recommendation layouts. Every view except the three layouts also routes its taps to the
 * fragment's single onClick, which must tell them apart by view id. unbind clears every field and
 * detaches every click listener, and it may be called only once.
 */
package com.dradazo.cmpp.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;

public class DiscoverFragment_ViewBinding<T extends DiscoverFragment> implements Unbinder {
    protected T target;

    /**
     * One reference is kept for each clickable view, seven in all, so unbind can remove their
     * listeners. The three layouts have no listener, so they need no reference here.
     */
    private View tvKeywordView;
    private View ibnPublishView;
    private View ivHotTopicView;
    private View ivHotArticleView;
    private View tvRefreshTopicView;
    private View tvRefreshArticleView;
    private View tvRefreshUserView;

    public DiscoverFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // A clickable view is first found as a plain View, then cast to its field type, so the
        // same object serves as both the field and the click source.
        View view = finder.findRequiredView(source, R.id.tv_keyword, "field 'tvKeyword' and method 'onClick'");
        target.tvKeyword = finder.castView(view, R.id.tv_keyword, "field 'tvKeyword'", TextView.class);
        tvKeywordView = view;
        // Every listener calls the same target.onClick with the tapped view. Adding a clickable
        // view means adding its case there too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ibn_publish, "field 'ibnPublish' and method 'onClick'");
        target.ibnPublish = finder.castView(view, R.id.ibn_publish, "field 'ibnPublish'", ImageButton.class);
        ibnPublishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_hot_topic, "field 'ivHotTopic' and method 'onClick'");
        target.ivHotTopic = finder.castView(view, R.id.iv_hot_topic, "field 'ivHotTopic'", ImageView.class);
        ivHotTopicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_hot_article, "field 'ivHotArticle' and method 'onClick'");
        target.ivHotArticle = finder.castView(view, R.id.iv_hot_article, "field 'ivHotArticle'", ImageView.class);
        ivHotArticleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_refresh_topic, "field 'tvRefreshTopic' and method 'onClick'");
        target.tvRefreshTopic = finder.castView(view, R.id.tv_refresh_topic, "field 'tvRefreshTopic'", TextView.class);
        tvRefreshTopicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The recommendation layouts are only looked up, not made clickable. Each one sits in the
        // order it appears next to its refresh label.
        target.layoutRecommendArticle = finder.findRequiredViewAsType(source, R.id.layout_recommend_article, "field 'layoutRecommendArticle'", LinearLayout.class);
        view = finder.findRequiredView(source, R.id.tv_refresh_article, "field 'tvRefreshArticle' and method 'onClick'");
        target.tvRefreshArticle = finder.castView(view, R.id.tv_refresh_article, "field 'tvRefreshArticle'", TextView.class);
        tvRefreshArticleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Looked up between the article and user refresh labels, the same way as the article
        // layout.
        target.layoutRecommendTopic = finder.findRequiredViewAsType(source, R.id.layout_recommend_topic, "field 'layoutRecommendTopic'", LinearLayout.class);
        view = finder.findRequiredView(source, R.id.tv_refresh_user, "field 'tvRefreshUser' and method 'onClick'");
        target.tvRefreshUser = finder.castView(view, R.id.tv_refresh_user, "field 'tvRefreshUser'", TextView.class);
        tvRefreshUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This is the last lookup. A missing required view anywhere above stops the binding before
        // the later fields are set.
        target.layoutRecommendUser = finder.findRequiredViewAsType(source, R.id.layout_recommend_user, "field 'layoutRecommendUser'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // All ten fragment fields are cleared, the clickable and the plain ones alike, so the
        // fragment holds no views after unbind.
        target.tvKeyword = null;
        target.ibnPublish = null;
        target.ivHotTopic = null;
        target.ivHotArticle = null;
        target.tvRefreshTopic = null;
        target.layoutRecommendArticle = null;
        target.tvRefreshArticle = null;
        target.layoutRecommendTopic = null;
        target.tvRefreshUser = null;
        target.layoutRecommendUser = null;

        // Each listener is removed before its reference is dropped. Otherwise the view would keep
        // the listener, and through it the fragment.
        tvKeywordView.setOnClickListener(null);
        tvKeywordView = null;
        ibnPublishView.setOnClickListener(null);
        ibnPublishView = null;
        ivHotTopicView.setOnClickListener(null);
        ivHotTopicView = null;
        ivHotArticleView.setOnClickListener(null);
        ivHotArticleView = null;
        tvRefreshTopicView.setOnClickListener(null);
        tvRefreshTopicView = null;
        tvRefreshArticleView.setOnClickListener(null);
        tvRefreshArticleView = null;
        tvRefreshUserView.setOnClickListener(null);
        tvRefreshUserView = null;

        // Cleared last so that the check at the top catches any repeat call.
        this.target = null;
    }
}
