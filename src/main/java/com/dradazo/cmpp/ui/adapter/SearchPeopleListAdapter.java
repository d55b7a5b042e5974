/*
 * Lists users found by a search, each row showing the avatar beside the user name, using the same
 * row layout as the message results. refresh replaces the data, and getView reuses rows through a
 * holder kept in the view tag.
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
import com.dradazo.cmpp.network.resp.SearchResp;

import java.util.List;

public class SearchPeopleListAdapter extends BaseAdapterImpl<SearchResp.DataEntity.UsersEntity> {

	public SearchPeopleListAdapter(Context context) {
		super(context);
	}

	/**
	 * Clearing first makes the call replace the rows, not add to them; notifyDataSetChanged then
	 * redraws the visible rows.
	 */
	public void refresh(List<SearchResp.DataEntity.UsersEntity> mList){
		getList().clear();
		getList().addAll(mList);
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The view lookups run only when a row is first inflated; a recycled row takes its holder
		// from the tag.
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

		SearchResp.DataEntity.UsersEntity item = getList().get(position);

		holder.tv_search_people_name.setText(item.getUser_name());
		// The image request is tied to the adapter's context, and dontAnimate turns off the
		// transition when the avatar appears.
		Glide.with(getContext()).load(item.getAvatar_url()).dontAnimate().into(holder.img_search_people_icon);

		return convertView;
	}

	final static class ViewHolder {
		TextView tv_search_people_name;
		ImageView img_search_people_icon;
	}

}
