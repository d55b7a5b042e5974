/*
 * Shows topic search hits as rows with a title and a remark, both parsed as HTML. refresh replaces
 * the result set, and getView inflates each row once, binds its holder through ButterKnife, stores
 * it in the view tag, and then fills the texts from the item at that position.
 */
package com.dradazo.cmpp.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.resp.SearchResp;

import java.util.List;

public class SearchTopicAdapter extends BaseAdapterImpl<SearchResp.DataEntity.TopicsEntity> {

	public SearchTopicAdapter(Context context) {
		super(context);
	}

	/**
	 * Clearing first means each call replaces the rows instead of adding to them;
	 * notifyDataSetChanged makes the list redraw.
	 */
	public void refresh(List<SearchResp.DataEntity.TopicsEntity> mList){
		getList().clear();
		getList().addAll(mList);
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A fresh row is inflated with no parent and given a newly bound holder; a recycled row
		// reuses the holder from its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.list_item_search_content, null);
			holder = new ViewHolder(convertView);
			holder.tvSearchContentName = (TextView) convertView
					.findViewById(R.id.tv_search_content_name);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		// Html.fromHtml renders markup in the title and remark as styled text instead of showing
		// the raw tags.
		holder.tvSearchContentName.setText(Html.fromHtml(getList().get(position).getTitle()));
		holder.tvSearchContentRemark.setText(Html.fromHtml(getList().get(position).getRemark()));

		return convertView;
	}

	static class ViewHolder  {
		@BindView(R.id.tv_search_content_name)TextView tvSearchContentName;
		@BindView(R.id.tv_search_content_remark)TextView tvSearchContentRemark;

		ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
	}

}
