/*
 * Fills MyPostTopicFragment's three view fields from the source view in its constructor and clears
 * them again in unbind.
 */
package com.dradazo.cmpp.ui.fragment;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.elridex.widget.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyPostTopicFragment_ViewBinding<T extends MyPostTopicFragment> implements Unbinder {
    protected T target;

    public MyPostTopicFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails with an error
        // naming the quoted field.
        target.listView = finder.findRequiredViewAsType(
                source, R.id.search_people_list, "field 'listView'", ListView.class);
        target.loadMoreListViewContainer = finder.findRequiredViewAsType(
                source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
        target.layoutPtr = finder.findRequiredViewAsType(
                source, R.id.layout_ptr, "field 'layoutPtr'", PtrFrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;
        target.loadMoreListViewContainer = null;
        target.layoutPtr = null;

        this.target = null;
    }
}
