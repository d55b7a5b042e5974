/*
 * Shows hot articles in a list. getView reuses a row and its holder, initializeViews copies one
 * article's title, text, author, counts and follow state into the row, and taps on the more and
 * follow icons go to the registered listener. favorite and attend flip flags on the held articles
 * and then ask the list to redraw, so the next binding shows the new state.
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
import com.dradazo.cmpp.network.resp.article.ArticleHotsResp;

import java.util.List;

public class HotArticleAdapter extends BaseAdapterImpl<ArticleHotsResp.DataEntity.ArticlesEntity> {


    /**
     * Read when a click happens, not when the row is bound, so a listener set after rows are shown
     * still gets their clicks; while null, clicks are ignored.
     */
    private OnArticleItemClickListener onArticleItemClickListener;

    public HotArticleAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only a new row is inflated and given a holder; a recycled convertView already carries
        // its holder as the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_hot_article, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        final ArticleHotsResp.DataEntity.ArticlesEntity bean = getItem(position);
        initializeViews(bean, (ViewHolder) convertView.getTag());
        return convertView;

    }


    /**
     * All text, the icon and both click listeners are set on every call, because a recycled row
     * would otherwise keep the previous article's content and report clicks for it.
     */
    private void initializeViews(final ArticleHotsResp.DataEntity.ArticlesEntity object, ViewHolder holder) {
        holder.tvTitle.setText(object.getTitle());
        holder.tvContent.setText(object.getDisplayContent());
        holder.tvAuthor.setText("作者:" + object.getAuthor().getUser_name());

        // Counts are joined with an empty string to make text, e.g. 12 becomes "12"; an int passed
        // straight to setText is read as a resource id.
        holder.tvGood.setText(object.getRate_count() + "");
        holder.tvRead.setText(object.getView_count() + "");

        // A followed author gets the attended icon and the icon is disabled, so the row delivers
        // no further follow taps.
        if (object.getAuthor().isHas_focused()) {
            holder.ivAttend.setImageResource(R.mipmap.btn_attended);
            holder.ivAttend.setEnabled(false);
        } else {
            holder.ivAttend.setImageResource(R.mipmap.btn_attend_normal);
            holder.ivAttend.setEnabled(true);
        }

        holder.ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onArticleItemClickListener != null)
                    onArticleItemClickListener.onMore(object);
            }
        });

        holder.ivAttend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onArticleItemClickListener != null) {
                    onArticleItemClickListener.onAttendUser(object);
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

    public void setOnArticleItemClickListener(OnArticleItemClickListener onArticleItemClickListener) {
        this.onArticleItemClickListener = onArticleItemClickListener;
    }

    public void favorite(String id) {
        List<ArticleHotsResp.DataEntity.ArticlesEntity> list = getList();
        for (ArticleHotsResp.DataEntity.ArticlesEntity entity : list) {
            if (entity.getId().equals(id)) {
                entity.setHas_favoriate(!entity.isHas_favoriate());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Flips the followed flag on every article whose author has this id, so two articles by the
     * same author both go from false to true and both show the disabled attended icon after the
     * redraw.
     */
    public void attend(String user_id) {
        List<ArticleHotsResp.DataEntity.ArticlesEntity> list = getList();
        for (ArticleHotsResp.DataEntity.ArticlesEntity entity : list) {
            if (entity.getAuthor().getUser_id().equals(user_id)) {
                entity.getAuthor().setHas_focused(!entity.getAuthor().isHas_focused());
            }
        }
        notifyDataSetChanged();
    }


    public interface OnArticleItemClickListener {
        void onRate(ArticleHotsResp.DataEntity.ArticlesEntity article);

        void onMore(ArticleHotsResp.DataEntity.ArticlesEntity article);

        void onAttendUser(ArticleHotsResp.DataEntity.ArticlesEntity article);
    }
}
