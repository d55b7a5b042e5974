/*
 * Lists a user's drafts from MyDraftResp. getView reuses the given row or inflates a new one with
 * a ButterKnife-bound ViewHolder in its tag. initializeViews then shows the content through
 * JsonUtils.getContentDisplayString and picks the head icon from the draft type.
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
import com.dradazo.cmpp.network.JsonUtils;
import com.dradazo.cmpp.network.resp.my.MyDraftResp;

public class MyDraftListAdapter extends BaseAdapterImpl<MyDraftResp.DataEntity.DraftsEntity> {

    public MyDraftListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only newly inflated rows get a holder; a recycled row is expected to carry the one set
        // in this branch.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_myfdraft, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        MyDraftResp.DataEntity.DraftsEntity bean = getItem(position);
        initializeViews(bean, (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(MyDraftResp.DataEntity.DraftsEntity object, ViewHolder holder) {
        holder.tvContent.setText(JsonUtils.getContentDisplayString(object.getContent()));
        // Type 1 gets the article icon and type 2 the topic icon. Any other type leaves the image
        // unchanged, which on a recycled row means the earlier draft's icon stays.
        if (object.getType() == 1) {
            holder.img_myfdraft_head.setImageResource(R.mipmap.icon_article_unread);
        } else if (object.getType() == 2) {
            holder.img_myfdraft_head.setImageResource(R.mipmap.icon_topic_unread);
        }
    }

    static class ViewHolder {
        @BindView(R.id.tv_myfdraft_content)
        TextView tvContent;
        @BindView(R.id.img_myfdraft_head)
        ImageView img_myfdraft_head;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
