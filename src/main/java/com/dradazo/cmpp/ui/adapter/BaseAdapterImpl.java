package com.dradazo.cmpp.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.dradazo.cmpp.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter holding its rows in a list. Each addAll counts as one loaded page: nextPage() is
 * the page after the ones loaded since the last clear(), and hasMore() is true while the last
 * page came back full.
 */
public abstract class BaseAdapterImpl<T> extends BaseAdapter {

    private Context mContext;
    private List<T> mList = new ArrayList<>();
    private int mPageSize = AppConfig.PAGE_SIZE_DEFAULT;
    private int mPage;
    private boolean mHasMore;

    public BaseAdapterImpl(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public List<T> getList() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void clear() {
        mList.clear();
        mPage = 0;
        mHasMore = false;
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        mList.addAll(list);
        mPage++;
        mHasMore = list.size() >= mPageSize;
        notifyDataSetChanged();
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    public int nextPage() {
        return mPage + 1;
    }

    public boolean hasMore() {
        return mHasMore;
    }
}
