/*
 * Lists chat messages found by a search, each row showing the sender's avatar beside the nickname
 * and message text. refresh replaces the data, and getView reuses recycled rows through a holder
 * cached in the view tag.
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
import com.dradazo.cmpp.chat.entity.ChatMsg;

import java.util.List;

public class SearchMessageListAdapter extends BaseAdapterImpl<ChatMsg> {

	public SearchMessageListAdapter(Context context) {
		super(context);
	}

	public void refresh(List<ChatMsg> mList){
		getList().clear();
		getList().addAll(mList);
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a newly inflated row runs the findViewById lookups; each later reuse reads the
		// holder back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.list_item_search_people, null);
			holder.tv_search_people_name = (TextView) convertView
					.findViewById(R.id.tv_search_people_name);
			holder.img_search_people_icon = (ImageView) convertView
					.findViewById(R.id.img_search_people_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		ChatMsg item = getList().get(position);

		// A line break joins nickname and message, so nickname "Nick" and message "hi" show as two
		// lines in one TextView.
		holder.tv_search_people_name.setText(item.getNickname()+ "\n" + item.getMsg());
		// Glide loads the avatar URL into the row's ImageView with its transition animation turned
		// off, so a reused row changes its picture without a fade.
		Glide.with(getContext()).load(item.getAvatar()).dontAnimate().into(holder.img_search_people_icon);

		return convertView;
	}

	final static class ViewHolder {
		TextView tv_search_people_name;
		ImageView img_search_people_icon;
	}

}
