/*
 * Shows the topics a user follows, one row per MyAttendTopicsResp topic bean. getView inflates a
 * row only when no recycled view is passed in and keeps a ButterKnife-bound ViewHolder in the
 * view's tag. On every call it rewrites the title, view count, rate count and author name from the
 * bean at that position.
 */
package com.dradazo.cmpp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.resp.my.MyAttendTopicsResp;

public class MyConcernTopicListAdapter extends BaseAdapterImpl<MyAttendTopicsResp.Data.TopicsBean> {

    public MyConcernTopicListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to reuse, so a new one is inflated and its
        // holder is stored in the tag. A reused row already carries its holder, and the four text
        // fields below are overwritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_myconcern_topic, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Reads straight from the adapter's list, so position must lie within that list's size.
        MyAttendTopicsResp.Data.TopicsBean topic = getList().get(position);
        viewHolder.tvMyconcernTopicName.setText(topic.getTitle());
        // The + "" concatenation turns the count into a String. A bare int passed to setText would
        // be read as a string resource id instead.
        viewHolder.tvArticleSeen.setText(topic.getView_count() + "");
        viewHolder.tvArticleZan.setText(topic.getRate_count() + "");
        viewHolder.tvAuthorName.setText(topic.getUser_name());
        return convertView;
    }

    //    viewholder
    static class ViewHolder {
        @BindView(R.id.tv_myconcern_topic_name)
        TextView tvMyconcernTopicName;
        @BindView(R.id.btn_myconcern_set)
        ImageView btnMyconcernSet;
        @BindView(R.id.tv_author_name)
        TextView tvAuthorName;
        @BindView(R.id.tv_article_seen)
        TextView tvArticleSeen;
        @BindView(R.id.tv_article_zan)
        TextView tvArticleZan;

        /**
         * Fills the annotated fields from view; MyConcernTopicListAdapter$ViewHolder_ViewBinding
         * does the lookups and throws if any id is missing.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
