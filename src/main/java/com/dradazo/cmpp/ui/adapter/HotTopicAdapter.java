/*
 * Binds hot topics to list rows. getView keeps one holder per row view, initializeViews writes the
 * topic's title, text, author, counts and the author's attended state, and taps on the more and
 * follow icons reach the listener if one is set. attend_topic and attend toggle flags in the held
 * topics and then redraw the list so rows reflect the change.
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
import com.dradazo.cmpp.network.resp.topic.TopicHotsResp;

import java.util.List;

public class HotTopicAdapter extends BaseAdapterImpl<TopicHotsResp.DataEntity.TopicsEntity> {


    /**
     * Checked when a click happens, so replacing or clearing it affects rows that are already
     * shown.
     */
    private OnTopicItemClickListener onTopicItemClickListener;
    public HotTopicAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled convertView keeps its holder in the tag, so inflating and binding views
        // happen once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_hot_topic, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        final TopicHotsResp.DataEntity.TopicsEntity bean = getItem(position);
        initializeViews(bean, (ViewHolder) convertView.getTag());
        return convertView;

    }


    /**
     * Runs on every getView; both click listeners are replaced each time so a reused row reports
     * the topic it now shows, not the one it showed before.
     */
    private void initializeViews(final TopicHotsResp.DataEntity.TopicsEntity object, ViewHolder holder) {
        holder.tvTitle.setText(object.getTitle());
        holder.tvContent.setText(object.getDisplayContent());
        holder.tvAuthor.setText("作者:" + object.getAuthor().getUser_name());

        holder.tvGood.setText(object.getRate_count() + "");
        holder.tvRead.setText(object.getView_count() + "");

        // An attended author makes the follow icon show the attended image and disables it;
        // otherwise the normal image is shown and taps are accepted again.
        if (object.getAuthor().isHas_attended()) {
            holder.ivAttend.setImageResource(R.mipmap.btn_attended);
            holder.ivAttend.setEnabled(false);
        } else {
            holder.ivAttend.setImageResource(R.mipmap.btn_attend_normal);
            holder.ivAttend.setEnabled(true);
        }

        holder.ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTopicItemClickListener != null)
                    onTopicItemClickListener.onMore(object);
            }
        });

        holder.ivAttend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTopicItemClickListener != null) {
                    onTopicItemClickListener.onAttendUser(object);
                }
            }
        });

    }

    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_setting)
        ImageView ivSetting;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.iv_attend)
        ImageView ivAttend;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.tv_good)
        TextView tvGood;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setOnTopicItemClickListener(OnTopicItemClickListener onTopicItemClickListener) {
        this.onTopicItemClickListener = onTopicItemClickListener;
    }

    /**
     * Flips the topic's own attended flag for each topic whose id matches, then redraws; a
     * duplicate id in the list is flipped in every copy.
     */
    public void attend_topic(String id) {
        List<TopicHotsResp.DataEntity.TopicsEntity> list = getList();
        for (TopicHotsResp.DataEntity.TopicsEntity entity : list) {
            if (entity.getId().equals(id)) {
                entity.setHas_attended(!entity.isHas_attended());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Flips the author's attended flag on every topic written by this user, so all that user's
     * rows change together after the redraw.
     */
    public void attend(String user_id) {
        List<TopicHotsResp.DataEntity.TopicsEntity> list = getList();
        for (TopicHotsResp.DataEntity.TopicsEntity entity : list) {
            if (entity.getAuthor().getUser_id().equals(user_id)) {
                entity.getAuthor().setHas_attended(!entity.getAuthor().isHas_attended());
            }
        }
        notifyDataSetChanged();
    }


    public interface OnTopicItemClickListener {
        void onRate(TopicHotsResp.DataEntity.TopicsEntity topic);

        void onMore(TopicHotsResp.DataEntity.TopicsEntity topic);

        void onAttendUser(TopicHotsResp.DataEntity.TopicsEntity topic);
    }
}
