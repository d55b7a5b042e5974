/*
 * Shows a user's history entries from MyHistoryResp. getView inflates a row only when no recycled
 * view is given and keeps a ButterKnife-bound ViewHolder in its tag. initializeViews shows each
 * entry's title and a formatted time.
 */
package com.dradazo.cmpp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.resp.my.MyHistoryResp;
import com.dradazo.cmpp.utils.DateTool;

public class MyHistoryListAdapter extends BaseAdapterImpl<MyHistoryResp.DataEntity.HistoryEntity> {
    public MyHistoryListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row gets its holder here; a recycled row reuses the one already in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_myhistory, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        MyHistoryResp.DataEntity.HistoryEntity bean = getItem(position);
        initializeViews(bean, (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(MyHistoryResp.DataEntity.HistoryEntity object, ViewHolder holder) {
        holder.tvTitle.setText(object.getTitle());
        // The raw time goes through DateTool.getTimestamp and then DateTool.converTime, and the
        // String those return is what the row displays.
        holder.tvTime.setText(DateTool.converTime(DateTool.getTimestamp(object.getTime())));
    }

    static class ViewHolder {
        @BindView(R.id.tv_myhistory_title)
        TextView tvTitle;
        @BindView(R.id.tv_myhistory_time)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
