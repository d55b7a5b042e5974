package com.dradazo.cmpp.ui.adapter;

import android.content.Context;

/**
 * Another user's published articles, in the same rows as the user's own list.
 */
public class HisPostArticlAdapter extends MyPostArticleListAdapter {

    public HisPostArticlAdapter(Context context) {
        super(context);
    }
}
