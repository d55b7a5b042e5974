/*
 * Contract for a list container that loads further pages: it asks a LoadMoreHandler to fetch, a
 * LoadMoreUIHandler shows the state, and loadMoreFinish or loadMoreError reports the result.
 */
package com.elridex.widget.loadmore;

import android.view.View;
import android.widget.AbsListView;

public interface LoadMoreContainer {

    void setShowLoadingForFirstPage(boolean showLoading);

    void setAutoLoadMore(boolean autoLoadMore);

    void setLoadMoreView(View loadMoreView);

    void setLoadMoreUIHandler(LoadMoreUIHandler loadMoreUIHandler);

    void setLoadMoreHandler(LoadMoreHandler loadMoreHandler);

    void loadMoreFinish(boolean emptyResult, boolean hasMore);

    void loadMoreError(int errorCode, String errorMessage);

    void setOnScrollListener(AbsListView.OnScrollListener onScrollListener);
}
