/*
 * Finds the home screen's pull-to-refresh frame, its load-more container, the list inside it, the
 * keyword field and the publish button, and stores them in the fragment's fields. Only the keyword
 * field and the publish button forward taps, both to the fragment's onClick. unbind nulls all five
 * fields, removes both listeners and may be called only once.
 */
package com.dradazo.cmpp.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.elridex.widget.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
    protected T target;

    /**
     * Only the two clickable views are kept here, so that unbind can detach their listeners. The
     * three layout views have no listener.
     */
    private View tvKeywordView;
    private View ibnPublishView;

    public HomeFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // The three list-related views are only looked up, with no click handling.
        target.layoutPtr = finder.findRequiredViewAsType(source, R.id.layout_ptr, "field 'layoutPtr'", PtrFrameLayout.class);
        target.loadMoreListViewContainer = finder.findRequiredViewAsType(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
        target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        // Found as a plain View first, so the same object both fills the field and gets the click
        // listener.
        View view = finder.findRequiredView(source, R.id.tv_keyword, "field 'tvKeyword' and method 'onClick'");
        target.tvKeyword = finder.castView(view, R.id.tv_keyword, "field 'tvKeyword'", TextView.class);
        tvKeywordView = view;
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
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layoutPtr = null;
        target.loadMoreListViewContainer = null;
        target.listview = null;
        target.tvKeyword = null;
        target.ibnPublish = null;

        // Listeners are removed before the references are dropped, so the views no longer point
        // back to the fragment.
        tvKeywordView.setOnClickListener(null);
        tvKeywordView = null;
        ibnPublishView.setOnClickListener(null);
        ibnPublishView = null;

        this.target = null;
    }
}
