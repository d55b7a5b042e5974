/*
 * Lists a user's favourite knowledge entries from MyFavoriateKnowledgeResp. getView reuses or
 * inflates a row with a ButterKnife-bound ViewHolder kept in its tag. initializeViews sets the
 * title with a bracketed suffix chosen by type, and sets the content.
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
import com.dradazo.cmpp.network.resp.my.MyFavoriateKnowledgeResp;

public class MyFavKnowledgeListAdapter extends BaseAdapterImpl<MyFavoriateKnowledgeResp.DataEntity.KnowledgesEntity> {

    public MyFavKnowledgeListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_myfav_knowledge, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        MyFavoriateKnowledgeResp.DataEntity.KnowledgesEntity bean = getItem(position);
        initializeViews(bean, (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(MyFavoriateKnowledgeResp.DataEntity.KnowledgesEntity object, ViewHolder holder) {

        // Type 1 appends the first bracketed label and type 2 the second; any other type shows the
        // bare title. For example, type 2 with title "X" displays "X" followed by the second
        // label.
        if(object.getType()==1){
            holder.tvTitle.setText(object.getTitle()+"(知识)");
        }else if(object.getType()==2){
            holder.tvTitle.setText(object.getTitle()+"(方剂)");
        }else{
            holder.tvTitle.setText(object.getTitle());
        }

        // Content is written on every call, so a recycled row never keeps the previous item's
        // text.
        holder.tvContent.setText(object.getContent());
    }

    static class ViewHolder {
        @BindView(R.id.tv_myfav_knowledge_title)
        TextView tvTitle;
        @BindView(R.id.btn_myfav_knowledge_set)
        ImageView ivSetting;
        @BindView(R.id.tv_myfav_knowledge_content)
        TextView tvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
