/*
 * System notice rows read from the base adapter's list, which callers fill through clear and
 * addAll. Each row shows the title, the body and the unread dot. Each row's child views are cached
 * in a ViewHolder that is stored as the view's tag.
 */
package com.dradazo.cmpp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.resp.SystemNewsResp;

import java.util.List;

/**
 * 系统消息列表：标题、内容，未读（status 为 0）的显示红点
 */
public class MyMessageAdapter extends BaseAdapterImpl<SystemNewsResp.DataEntity.SysnewsEntity> {

    public MyMessageAdapter(Context context) {
        super(context);
    }

    /**
     * Rows live in the base list, which clear and addAll fill page by page; this only redraws.
     */
    public void updateListView(List<SystemNewsResp.DataEntity.SysnewsEntity> list) {
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row looks its child views up once and saves them in the tag; a recycled row reads
        // them back.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_notice, parent, false);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.unreadImg = convertView.findViewById(R.id.unreadImg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SystemNewsResp.DataEntity.SysnewsEntity entity = getItem(position);
        holder.tvTitle.setText(entity.getTitle());
        holder.tvContent.setText(entity.getContent());
        // INVISIBLE rather than GONE keeps the dot's space, so the row's layout does not shift
        // between read and unread.
        holder.unreadImg.setVisibility(entity.getStatus() == 0 ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    /**
     * Holds one row's child views, so getView skips repeated findViewById calls on recycled rows.
     */
    static class ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        View unreadImg;
    }
}
