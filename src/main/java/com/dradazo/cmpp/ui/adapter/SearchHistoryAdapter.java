/*
 * Shows saved search keywords, each with a delete control. refresh replaces the contents of the
 * base class list. getView reuses a row's ButterKnife-bound holder through the view tag and fills
 * in the keyword. Tapping delete removes the keyword from storage through SearchKeywordHelper and
 * from the in-memory list, then redraws.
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
import com.dradazo.cmpp.database.entities.SearchKeyword;
import com.dradazo.cmpp.database.helpers.SearchKeywordHelper;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapterImpl<SearchKeyword> {

    public SearchHistoryAdapter(Context context) {
        super(context);
    }

    /**
     * Clearing first makes the call replace the contents. A null list leaves the adapter empty
     * when addAll throws.
     */
    public void refresh(List<SearchKeyword> mList) {
        getList().clear();
        getList().addAll(mList);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_searchall_history, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listener below can capture this row's keyword.
        final SearchKeyword keyword = getList().get(position);
        holder.tvContent.setText(keyword.getKeyword());

        // A new listener is set on every call, not only for fresh rows. That way a recycled row
        // deletes the keyword it currently shows, not the one it was first built for.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage is deleted by keyword text, while the list removes the first element
                // equal to this object. Both steps happen before notifyDataSetChanged redraws the
                // list.
                SearchKeywordHelper.delete(getContext(), keyword.getKeyword());
                getList().remove(keyword);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_delete)
        ImageView tvDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
