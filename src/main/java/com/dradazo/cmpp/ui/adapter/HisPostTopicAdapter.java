package com.dradazo.cmpp.ui.adapter;

import android.content.Context;

/**
 * Another user's published topics, in the same rows as the user's own list.
 */
public class HisPostTopicAdapter extends MyPostTopicListAdapter {

    public HisPostTopicAdapter(Context context) {
        super(context);
    }
}
