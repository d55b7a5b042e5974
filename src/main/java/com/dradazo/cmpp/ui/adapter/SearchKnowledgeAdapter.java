/*
 * Shows knowledge search hits as rows with a title and a remark, both parsed as HTML. refresh
 * swaps in a new result set, and getView inflates each row once, caches its ButterKnife-bound
 * holder in the view tag, then fills the texts from the item at that position.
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

public class SearchKnowledgeAdapter extends BaseAdapterImpl<SearchResp.DataEntity.KnowledgesEntity> {

	public SearchKnowledgeAdapter(Context context) {
		super(context);
	}

	/**
	 * Clearing before adding means each call replaces the rows instead of appending to them;
	 * notifyDataSetChanged makes the list call getView again.
	 */
	public void refresh(List<SearchResp.DataEntity.KnowledgesEntity> mList){
		getList().clear();
		getList().addAll(mList);
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// No recycled row means inflating with no parent and binding a new holder; a recycled row
		// reuses the holder stored in its tag and skips the view lookups.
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

		// Html.fromHtml renders any markup in the title and remark as styled text instead of
		// showing the raw tags.
		holder.tvSearchContentName.setText(Html.fromHtml(getList().get(position).getTitle()));
		holder.tvSearchContentRemark.setText(Html.fromHtml(getList().get(position).getRemark()));

		return convertView;
	}

	static class ViewHolder {
		@BindView(R.id.tv_search_content_name)TextView tvSearchContentName;
		@BindView(R.id.tv_search_content_remark)TextView tvSearchContentRemark;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
