/*
 * Friend list adapter with a letter-to-row lookup. The list given to the constructor or to
 * updateListView is kept by reference and read directly by getCount, getItem and getView, so the
 * caller controls its contents and order. getView draws each row from item_my_friends and gives
 * row 0 a fixed icon. getPositionForSection maps an upper-case letter to the first friend row
 * whose nickname starts with it.
 */
package com.dradazo.cmpp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.chat.entity.FriendInfo;
import com.dradazo.cmpp.view.CircleImageView;

import java.util.List;

/**
 * Shows the given friend list itself, in its order; row 0 is the "new friends" entry.
 */
public class MyFriendsAdapter extends BaseAdapter {

    private Context mContext;
    private List<FriendInfo> list;

    public MyFriendsAdapter(Context context, List<FriendInfo> list) {
        mContext = context;
        this.list = list;
    }

    /**
     * Swaps in the new list rather than merging it; the old list is no longer referenced.
     */
    public void updateListView(List<FriendInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FriendInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_my_friends, parent, false);
        }
        FriendInfo info = list.get(position);
        ((TextView) view.findViewById(R.id.name)).setText(TextUtils.isEmpty(info.getNickname()) ? info.getUsername() : info.getNickname());
        CircleImageView avatar = (CircleImageView) view.findViewById(R.id.avatar);
        // Glide.clear cancels any avatar load still pending for a recycled view; otherwise that
        // load could finish later and overwrite the fixed icon.
        if (position == 0) {
            Glide.clear(avatar);
            avatar.setImageResource(R.mipmap.accounts_ic_new_friends);
        } else {
            Glide.with(mContext).load(info.getAvatar()).dontAnimate()
                    .placeholder(R.mipmap.ic_avatar_default).error(R.mipmap.ic_avatar_default)
                    .into(avatar);
        }
        return view;
    }

    /**
     * The first friend row whose nickname starts with the letter section (upper case), or -1.
     */
    public int getPositionForSection(int section) {
        // Starts at 1 to skip the "new friends" entry. The int section is compared to a char: for
        // section 66 ('B') a nickname "bob" matches, since "BOB".charAt(0) is 'B'. Rows with an
        // empty nickname are never matched, even though they are shown under their username.
        for (int i = 1; i < getCount(); i++) {
            String nickname = list.get(i).getNickname();
            if (!TextUtils.isEmpty(nickname) && nickname.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
