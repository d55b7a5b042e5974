/*
 * Shows a user's favourite articles from MyFavoriateArticleResp. getView inflates a row only when
 * convertView is null and stores a ButterKnife-bound ViewHolder in its tag. initializeViews then
 * writes title, content, author, view count and rate count from the item at that position.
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
import com.dradazo.cmpp.network.resp.my.MyFavoriateArticleResp;

public class MyFavArticleListAdapter extends BaseAdapterImpl<MyFavoriateArticleResp.DataEntity.ArticlesEntity> {

    public MyFavArticleListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // New rows get their holder here; recycled rows reuse the holder from their tag, and all
        // five texts are rewritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_myfav_article, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        MyFavoriateArticleResp.DataEntity.ArticlesEntity bean = getItem(position);
        initializeViews(bean, (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(MyFavoriateArticleResp.DataEntity.ArticlesEntity object, ViewHolder holder) {
        // Every text is set on every call, so no value from a previously shown article survives on
        // a reused row.
        holder.tvTitle.setText(object.getTitle());
        holder.tvContent.setText(object.getContent());
        holder.TvAuthor.setText(object.getAuthor());
        // + "" makes a String of the count, so setText shows the number rather than treating an
        // int as a resource id.
        holder.TvSeen.setText(object.getView_count()+"");
        holder.TvZan.setText(object.getRate_count()+"");
    }

    static class ViewHolder {
        @BindView(R.id.tv_myfav_article_title)
        TextView tvTitle;
        @BindView(R.id.img_myfav_article_set)
        ImageView ivSetting;
        @BindView(R.id.tv_myfav_article_content)
        TextView tvContent;
        @BindView(R.id.tv_myfav_article_author)
        TextView TvAuthor;
        @BindView(R.id.tv_article_seen)
        TextView TvSeen;
        @BindView(R.id.tv_article_zan)
        TextView TvZan;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
