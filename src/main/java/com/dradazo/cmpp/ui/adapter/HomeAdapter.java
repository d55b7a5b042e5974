/*
 * Lists home feed recommendations: getView reuses a tagged holder and initializeViews fills
 * author, type label, content, time, counts and a type icon, then shows up to three images drawn
 * from the item's structured content. The more button passes its item to the registered
 * OnHomeItemClickListener. onFocusChanged and onShieldChanged change the adapter's list in place,
 * matching on id and type, and then refresh, so callers keep data and display in step through
 * them.
 */
package com.dradazo.cmpp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.JsonUtils;
import com.dradazo.cmpp.network.request.ContentBean;
import com.dradazo.cmpp.network.resp.home.RecommendsResp;
import com.dradazo.cmpp.utils.DateTool;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends BaseAdapterImpl<RecommendsResp.DataEntity.RecommendsEntity> {

    public HomeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Only a new row inflates and tags a holder; the holder is always read back from the tag
        // below, which covers both new and recycled rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_home_listview, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        initializeViews(getItem(position), (ViewHolder) convertView.getTag());

        return convertView;
    }

    /**
     * Writes one item into a row that may have shown another item before, so each view set here
     * overwrites the old value.
     */
    private void initializeViews(final RecommendsResp.DataEntity.RecommendsEntity object, ViewHolder holder) {

        holder.tvAuthor.setText(object.getAuthor());


        // Types 1 and 5 show content as given, while 2 and 3 first pass it through
        // JsonUtils.getContentDisplayString; that same content is split into parts by
        // getContentList below.
        if (object.getType() == 1) {
            holder.tvTypeLabel.setText("发布了新知识");
            holder.tvContent.setText(object.getContent());
        } else if (object.getType() == 2) {
            holder.tvTypeLabel.setText("发布了新文章");
            holder.tvContent.setText(JsonUtils.getContentDisplayString(object.getContent()));
        } else if (object.getType() == 3) {
            holder.tvContent.setText(JsonUtils.getContentDisplayString(object.getContent()));
            holder.tvTypeLabel.setText("发布了新话题");
        } else if (object.getType() == 5) {
            holder.tvTypeLabel.setText("发布了新方剂");
            holder.tvContent.setText(object.getContent());
        }

        // The publish time is turned into a timestamp and then into display text, both by
        // DateTool.
        holder.tvTime.setText(DateTool.converTime(DateTool.getTimestamp(object.getPublish_time())));

        holder.tvTitle.setText(object.getTitle());

        holder.tvGood.setText("" + object.getLike_count());

        holder.tvRead.setText("" + object.getView_count());

        // Type 1 is knowledge, 2 an article and 3 a topic.
        if (object.getType() == 2) {
            holder.ivType.setImageResource(R.mipmap.icon_article_unread);
        } else if (object.getType() == 1) {
            holder.ivType.setImageResource(R.mipmap.icon_knowledge_unread);

        } else {
            holder.ivType.setImageResource(R.mipmap.icon_topic_unread);
        }

        // The listener captures this call's item, and a tap does nothing while no listener is set.
        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onHomeItemClickListener != null) {
                    onHomeItemClickListener.onMore(object);
                }
            }
        });

        // Only types 2 and 3 collect images: each part flagged as an image adds its content in
        // order, e.g. parts text, image A, text, image B give the list A, B.
        List<String> images = new ArrayList<>();
        if (object.getType() == 3 || object.getType() == 2) {
            List<ContentBean> beans = JsonUtils.getContentList(object.getContent());
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).isImage()) {
                    images.add(beans.get(i).getContent());
                }
            }

        }

        // With no images the whole image row is GONE and takes no space; otherwise at most three
        // are shown, e.g. 5 images give size 3 and the first three load.
        if (images.size() > 0) {
            holder.layoutImage.setVisibility(View.VISIBLE);

            int size = images.size() > 3 ? 3 : images.size();
            // Unused slots are INVISIBLE rather than GONE, so they still take their space in the
            // row.
            if (size == 1) {
                holder.imageView1.setVisibility(View.VISIBLE);
                holder.imageView2.setVisibility(View.INVISIBLE);
                holder.imageView3.setVisibility(View.INVISIBLE);

                // Each entry goes through JsonUtils.getFinalImageUrl before loading; the default
                // image shows while loading and if loading fails.
                Glide.with(getContext())
                        .load(JsonUtils.getFinalImageUrl(images.get(0)))
                        .error(R.mipmap.ic_image_home_default)
                        .placeholder(R.mipmap.ic_image_home_default)
                        .into(holder.imageView1);

            } else if (size == 2) {
                holder.imageView1.setVisibility(View.VISIBLE);
                holder.imageView2.setVisibility(View.VISIBLE);
                holder.imageView3.setVisibility(View.INVISIBLE);

                Glide.with(getContext())
                        .load(JsonUtils.getFinalImageUrl(images.get(0)))
                        .error(R.mipmap.ic_image_home_default)
                        .placeholder(R.mipmap.ic_image_home_default)
                        .into(holder.imageView1);
                Glide.with(getContext())
                        .load(JsonUtils.getFinalImageUrl(images.get(1)))
                        .error(R.mipmap.ic_image_home_default)
                        .placeholder(R.mipmap.ic_image_home_default)
                        .into(holder.imageView2);
            } else {
                holder.imageView1.setVisibility(View.VISIBLE);
                holder.imageView2.setVisibility(View.VISIBLE);
                holder.imageView3.setVisibility(View.VISIBLE);

                Glide.with(getContext())
                        .load(JsonUtils.getFinalImageUrl(images.get(0)))
                        .error(R.mipmap.ic_image_home_default)
                        .placeholder(R.mipmap.ic_image_home_default)
                        .into(holder.imageView1);

                Glide.with(getContext())
                        .load(JsonUtils.getFinalImageUrl(images.get(1)))
                        .error(R.mipmap.ic_image_home_default)
                        .placeholder(R.mipmap.ic_image_home_default)
                        .into(holder.imageView2);

                Glide.with(getContext())
                        .load(JsonUtils.getFinalImageUrl(images.get(2)))
                        .error(R.mipmap.ic_image_home_default)
                        .placeholder(R.mipmap.ic_image_home_default)
                        .into(holder.imageView3);
            }


        } else {
            holder.layoutImage.setVisibility(View.GONE);
        }

    }


    /**
     * Holds one row's views, filled by ButterKnife from the annotated ids in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.tv_type_label)
        TextView tvTypeLabel;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_type)
        ImageView ivType;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_more)
        ImageView ivMore;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.imageView1)
        ImageView imageView1;
        @BindView(R.id.imageView2)
        ImageView imageView2;
        @BindView(R.id.imageView3)
        ImageView imageView3;
        @BindView(R.id.layout_image)
        LinearLayout layoutImage;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.tv_good)
        TextView tvGood;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Only one listener is kept; a new one replaces the old, and null turns off the more-button
     * callback.
     */
    private OnHomeItemClickListener onHomeItemClickListener;

    public void setOnHomeItemClickListener(OnHomeItemClickListener onHomeItemClickListener) {
        this.onHomeItemClickListener = onHomeItemClickListener;
    }

    public interface OnHomeItemClickListener {
        void onMore(RecommendsResp.DataEntity.RecommendsEntity bean);

        void onRate(RecommendsResp.DataEntity.RecommendsEntity bean);
    }

    /**
     * 关注状态改变，切换 id 与 type（1 知识，2 文章，3 话题）都相同的条目的关注状态
     */
    public void onFocusChanged(String entityId, int type) {
        // Toggles rather than sets, so each entry matching both id and type flips its focus flag;
        // calling twice with the same arguments restores the original state.
        List<RecommendsResp.DataEntity.RecommendsEntity> list = getList();
        for (RecommendsResp.DataEntity.RecommendsEntity entity : list) {
            if (entity.getId().equals(entityId)) {
                if (type == entity.getType()) {
                    entity.setHas_focus(!entity.isHas_focus());
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 屏蔽状态改变
     */
    public void onShieldChanged(String entityId, int type) {
        List<RecommendsResp.DataEntity.RecommendsEntity> list = getList();
        RecommendsResp.DataEntity.RecommendsEntity removeEntity = null;
        // The loop does not stop at the first match, so if several entries match, removeEntity
        // ends as the last one and only that one is removed.
        for (RecommendsResp.DataEntity.RecommendsEntity entity : list) {
            if (entity.getId().equals(entityId) && type == entity.getType()) {
                removeEntity = entity;
            }
        }

        // With no match the list is left as it is, but the view is still refreshed.
        if (removeEntity != null) {
            list.remove(removeEntity);
        }
        notifyDataSetChanged();
    }
}
