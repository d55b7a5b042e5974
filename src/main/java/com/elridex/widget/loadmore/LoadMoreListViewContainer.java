/*
 * Finds its ListView child after inflation, takes over its scroll listener and keeps the footer
 * and the load state. Reaching the end of the list when scrolling stops calls onReachBottom, and a
 * footer click calls tryToPerformLoadMore directly; that method starts a load only when none is
 * running and more is expected, then tells the UI handler and the LoadMoreHandler. The handler
 * must answer with loadMoreFinish or loadMoreError, which clear mIsLoading and report to the UI
 * handler; until one of them is called no further load starts.
 */
package com.elridex.widget.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Wraps the ListView it holds as a child. When the list is scrolled to its end, or the footer is
 * clicked, it asks the LoadMoreHandler for the next page while loadMoreFinish said there is more.
 */
public class LoadMoreListViewContainer extends LinearLayout implements LoadMoreContainer {

    private ListView mListView;
    private View mFooterView;
    /**
     * The caller's listener; the container owns the ListView's real listener and forwards each
     * call to this one.
     */
    private AbsListView.OnScrollListener mOnScrollListener;
    private LoadMoreUIHandler mLoadMoreUIHandler;
    private LoadMoreHandler mLoadMoreHandler;

    private boolean mIsLoading;
    private boolean mHasMore = false;
    private boolean mAutoLoadMore = true;
    /**
     * Set by loadMoreError; until the next load starts it stops the list end from loading again,
     * leaving retry to a footer click.
     */
    private boolean mLoadError = false;
    /**
     * True before the first page returns, so with mShowLoadingForFirstPage a load can start though
     * mHasMore is still false.
     */
    private boolean mListEmpty = true;
    private boolean mShowLoadingForFirstPage = false;

    public LoadMoreListViewContainer(Context context) {
        super(context);
    }

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ListView) {
                mListView = (ListView) getChildAt(i);
                break;
            }
        }
        // A footer set before inflation was only stored; now that the ListView is known it is
        // attached.
        if (mFooterView != null) {
            setLoadMoreView(mFooterView);
        }
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private boolean mIsEnd = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollStateChanged(view, scrollState);
                }
                // Loads only once scrolling stops, not on every scroll frame at the end.
                if (scrollState == SCROLL_STATE_IDLE && mIsEnd) {
                    onReachBottom();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                // Counts as the end when the last or next-to-last row is visible; e.g. first 10
                // and 5 visible of 16 gives 15 ≥ 15.
                mIsEnd = firstVisibleItem + visibleItemCount >= totalItemCount - 1;
            }
        });
    }

    public void useDefaultFooter() {
        LoadMoreDefaultFooterView footerView = new LoadMoreDefaultFooterView(getContext());
        // Hidden until the UI handler's first callback makes it visible.
        footerView.setVisibility(GONE);
        setLoadMoreView(footerView);
        setLoadMoreUIHandler(footerView);
    }

    private void onReachBottom() {
        if (mLoadError) {
            return;
        }
        if (mAutoLoadMore) {
            tryToPerformLoadMore();
        } else if (mHasMore && mLoadMoreUIHandler != null) {
            mLoadMoreUIHandler.onWaitToLoadMore(this);
        }
    }

    private void tryToPerformLoadMore() {
        if (mIsLoading) {
            return;
        }
        // Without more pages a load can still start for the first page, when the list is empty and
        // first-page loading is enabled.
        if (!mHasMore && !(mListEmpty && mShowLoadingForFirstPage)) {
            return;
        }
        mIsLoading = true;
        mLoadError = false;
        // The loading footer is skipped for the first page unless mShowLoadingForFirstPage asks
        // for it.
        if (mLoadMoreUIHandler != null && (!mListEmpty || mShowLoadingForFirstPage)) {
            mLoadMoreUIHandler.onLoading(this);
        }
        if (mLoadMoreHandler != null) {
            mLoadMoreHandler.onLoadMore(this);
        }
    }

    @Override
    public void setShowLoadingForFirstPage(boolean showLoading) {
        mShowLoadingForFirstPage = showLoading;
    }

    @Override
    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    @Override
    public void setLoadMoreView(View loadMoreView) {
        if (mListView == null) {
            mFooterView = loadMoreView;
            return;
        }
        if (mFooterView != null && mFooterView != loadMoreView) {
            mListView.removeFooterView(mFooterView);
        }
        mFooterView = loadMoreView;
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tryToPerformLoadMore();
            }
        });
        // Removing before adding keeps the same view from being added twice when it is set again;
        // the false argument makes the footer not selectable.
        mListView.removeFooterView(mFooterView);
        mListView.addFooterView(mFooterView, null, false);
    }

    @Override
    public void setLoadMoreUIHandler(LoadMoreUIHandler loadMoreUIHandler) {
        mLoadMoreUIHandler = loadMoreUIHandler;
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler loadMoreHandler) {
        mLoadMoreHandler = loadMoreHandler;
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        // emptyResult becomes mListEmpty, so an empty page keeps first-page loading possible.
        mLoadError = false;
        mListEmpty = emptyResult;
        mIsLoading = false;
        mHasMore = hasMore;
        if (mLoadMoreUIHandler != null) {
            mLoadMoreUIHandler.onLoadFinish(this, emptyResult, hasMore);
        }
    }

    @Override
    public void loadMoreError(int errorCode, String errorMessage) {
        mIsLoading = false;
        // Blocks automatic loading at the list end until a footer click starts a new load.
        mLoadError = true;
        if (mLoadMoreUIHandler != null) {
            mLoadMoreUIHandler.onLoadError(this, errorCode, errorMessage);
        }
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }
}
