/*
 * Callback asked to start fetching the next page for the container.
 */
package com.elridex.widget.loadmore;

public interface LoadMoreHandler {
    void onLoadMore(LoadMoreContainer loadMoreContainer);
}
