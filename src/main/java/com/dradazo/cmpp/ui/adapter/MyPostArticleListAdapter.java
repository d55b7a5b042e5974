/*
 * Shows ArticlesEntity items from MyPublishArticleResp as list rows. getView inflates a
 * list_item_mypost row only when no recycled view is offered, and keeps that row's
 * ButterKnife-bound ViewHolder in the view's tag. initializeViews then copies the item's title,
 * content, publish time and three counts into the holder. Item storage and getItem come from
 * BaseAdapterImpl.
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
import com.dradazo.cmpp.network.resp.my.MyPublishArticleResp;

public class MyPostArticleListAdapter extends BaseAdapterImpl<MyPublishArticleResp.DataEntity.ArticlesEntity> {

    public MyPostArticleListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation and binding happen only for a fresh row. A recycled convertView already
        // carries its holder in the tag, so the cast below relies on every row having come through
        // this branch.
        if (null == convertView) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_mypost, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        MyPublishArticleResp.DataEntity.ArticlesEntity bean = getItem(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        initializeViews(bean, holder);
        return convertView;
    }

    /**
     * 初始化控件
     */
    private void initializeViews(MyPublishArticleResp.DataEntity.ArticlesEntity object, ViewHolder holder) {
        holder.tvTitle.setText(object.getTitle());
        holder.tvContent.setText(object.getContent());
        holder.tvTime.setText(object.getPublish_time());
        // Concatenating with an empty string turns a count into its text, so 12 becomes "12". If
        // the getter returns an int, passing it directly would pick TextView's resource-id
        // overload instead.
        holder.TvSeen.setText(object.getView_count()+"");
        holder.TvZan.setText(object.getRate_count()+"");
        holder.TvComment.setText(object.getComment_count()+"");
    }

    static class ViewHolder {
        @BindView(R.id.tv_mypost_name)
        TextView tvTitle;

        @BindView(R.id.btn_mypost_time)
        TextView tvTime;

        @BindView(R.id.tv_mypost_content)
        TextView tvContent;

        @BindView(R.id.tv_mypost_seen)
        TextView TvSeen;

        @BindView(R.id.tv_mypost_zan)
        TextView TvZan;

        @BindView(R.id.tv_mypost_comment)
        TextView TvComment;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
