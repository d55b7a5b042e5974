/*
 * A list footer with one TextView whose text the LoadMoreUIHandler callbacks set; each callback
 * also makes the footer visible, since useDefaultFooter adds it hidden.
 */
package com.elridex.widget.loadmore;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradazo.cmpp.R;

/**
 * Footer that LoadMoreListViewContainer.useDefaultFooter puts under the list: it shows loading,
 * load more, no more, empty or the error as the container reports it.
 */
public class LoadMoreDefaultFooterView extends RelativeLayout implements LoadMoreUIHandler {

    /**
     * Text view from core_load_more_footer; every state is shown through it.
     */
    private TextView mTextView;

    public LoadMoreDefaultFooterView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.core_load_more_footer, this);
        mTextView = (TextView) findViewById(R.id.tv_load_more);
    }

    @Override
    public void onLoading(LoadMoreContainer loadMoreContainer) {
        setVisibility(VISIBLE);
        mTextView.setText(R.string.core_load_more_loading);
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer loadMoreContainer) {
        setVisibility(VISIBLE);
        mTextView.setText(R.string.core_load_more_click);
    }

    @Override
    public void onLoadFinish(LoadMoreContainer loadMoreContainer, boolean empty, boolean hasMore) {
        setVisibility(VISIBLE);
        // hasMore is checked first, so a page that is empty but has more still shows the click
        // prompt.
        if (hasMore) {
            mTextView.setText(R.string.core_load_more_click);
        } else if (empty) {
            mTextView.setText(R.string.core_load_more_empty);
        } else {
            mTextView.setText(R.string.core_load_more_no_more);
        }
    }

    @Override
    public void onLoadError(LoadMoreContainer loadMoreContainer, int errorCode, String errorMessage) {
        setVisibility(VISIBLE);
        // With no message the generic error text shows; otherwise the given message and the retry
        // prompt, joined by a full-width comma.
        mTextView.setText(TextUtils.isEmpty(errorMessage) ? getContext().getString(R.string.core_load_more_error) : errorMessage + "，" + getContext().getString(R.string.core_load_more_retry));
    }
}
