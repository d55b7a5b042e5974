/*
 * Lists friends with avatar and nickname in the item_my_friends row layout, filled in one go by
 * setObjects rather than page by page.
 */
package com.dradazo.cmpp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.chat.entity.FriendInfo;
import com.dradazo.cmpp.view.CircleImageView;

import java.util.List;

/**
 * Avatar and name of each friend in the list given to setObjects.
 */
public class ItemAcceptFriendsAdapter extends BaseAdapterImpl<FriendInfo> {

    public ItemAcceptFriendsAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the rows through getList directly, bypassing addAll, so the base class's page
     * counter and hasMore flag keep whatever values they had.
     */
    public void setObjects(List<FriendInfo> objects) {
        getList().clear();
        getList().addAll(objects);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Rows are recycled, but the two child views are looked up again on every call instead
            // of being cached.
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_my_friends, parent, false);
        }
        FriendInfo info = getItem(position);
        ((TextView) view.findViewById(R.id.name)).setText(info.getNickname());
        // Both the loading placeholder and the failure image are the default avatar; dontAnimate
        // keeps a recycled row from fading in its new picture.
        Glide.with(getContext()).load(info.getAvatar()).dontAnimate()
                .placeholder(R.mipmap.ic_avatar_default).error(R.mipmap.ic_avatar_default)
                .into((CircleImageView) view.findViewById(R.id.avatar));
        return view;
    }
}
