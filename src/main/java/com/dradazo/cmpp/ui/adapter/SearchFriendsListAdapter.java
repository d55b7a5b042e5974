/*
 * Shows FriendInfo entries as rows with a nickname and an avatar. refresh replaces the contents of
 * the base class list and notifies the view. getView builds a row's holder by hand the first time,
 * stores it in the tag, and fills it from the item at that position.
 */
package com.dradazo.cmpp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.chat.entity.FriendInfo;

import java.util.List;

public class SearchFriendsListAdapter extends BaseAdapterImpl<FriendInfo> {

    public SearchFriendsListAdapter(Context context) {
        super(context);
    }

    /**
     * Clearing first means the call replaces the contents rather than appending. With a null
     * argument, the list is left empty when addAll throws.
     */
    public void refresh(List<FriendInfo> mList) {
        getList().clear();
        getList().addAll(mList);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_search_people, null);
            holder.tv_search_people_name = (TextView) convertView.findViewById(R.id.tv_search_people_name);
            holder.img_search_people_icon = (ImageView) convertView.findViewById(R.id.img_search_people_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FriendInfo friendInfo = getList().get(position);
        holder.tv_search_people_name.setText(friendInfo.getNickname());
        // Glide loads the avatar into this row's ImageView with its transition turned off. Because
        // Glide ties each load to its target view, a new load on a recycled row replaces that
        // view's earlier request.
        Glide.with(getContext()).load(friendInfo.getAvatar()).dontAnimate().into(holder.img_search_people_icon);
        return convertView;
    }

    static final class ViewHolder {
        TextView tv_search_people_name;
        ImageView img_search_people_icon;
    }

}
