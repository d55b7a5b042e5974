/*
 * Shows search-result articles as rows with a title and a remark, both rendered from HTML. refresh
 * swaps the whole contents of the base class list. getView reads rows straight from that list and
 * reuses each row's holder through the view tag.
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

public class SearchArticleAdapter extends BaseAdapterImpl<SearchResp.DataEntity.ArticlesEntity> {

    public SearchArticleAdapter(Context context) {
        super(context);
    }

    public void refresh(List<SearchResp.DataEntity.ArticlesEntity> mList) {
        // Clearing before adding replaces the contents rather than appending to them. A null mList
        // makes addAll throw after the list has already been emptied.
        getList().clear();
        getList().addAll(mList);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_search_content, null);
            // The holder constructor binds both TextViews through ButterKnife.
            holder = new ViewHolder(convertView);
            holder.tvSearchContentName = (TextView) convertView.findViewById(R.id.tv_search_content_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Html.fromHtml turns markup into styled text, so a title such as <b>phone</b> shows the
        // word phone in bold instead of showing the tags.
        holder.tvSearchContentName.setText(Html.fromHtml(getList().get(position).getTitle()));
        holder.tvSearchContentRemark.setText(Html.fromHtml(getList().get(position).getRemark()));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_search_content_name)
        TextView tvSearchContentName;

        @BindView(R.id.tv_search_content_remark)
        TextView tvSearchContentRemark;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
