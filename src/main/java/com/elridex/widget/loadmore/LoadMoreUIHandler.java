/*
 * Callbacks that update the load-more view as the container moves between waiting, loading,
 * finished and failed states.
 */
package com.elridex.widget.loadmore;

public interface LoadMoreUIHandler {

    void onLoading(LoadMoreContainer loadMoreContainer);

    void onWaitToLoadMore(LoadMoreContainer loadMoreContainer);

    void onLoadFinish(LoadMoreContainer loadMoreContainer, boolean empty, boolean hasMore);

    void onLoadError(LoadMoreContainer loadMoreContainer, int errorCode, String errorMessage);
}
