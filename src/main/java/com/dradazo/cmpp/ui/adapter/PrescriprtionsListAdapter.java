/*
 * Prescription list adapter built on the paged base adapter. getView inflates
 * list_item_prescriptions, binds a ViewHolder to it once, and fills the title and remark from the
 * row's entity.
 */
package com.dradazo.cmpp.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.resp.my.PrescriptionListResp;

/**
 * Prescriptions of one code, each row with its title and remark.
 */
public class PrescriprtionsListAdapter extends BaseAdapterImpl<PrescriptionListResp.DataEntity.prescriptionsEntity> {

    public PrescriprtionsListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_prescriptions, null);
            // The holder is bound once per inflated view and stored in its tag; recycled rows read
            // it back below.
            convertView.setTag(new ViewHolder(convertView));
        }
        PrescriptionListResp.DataEntity.prescriptionsEntity bean = getItem(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.tvTitle.setText(bean.getTitle());
        // The remark is rendered through Html.fromHtml, so markup in it shows as formatting rather
        // than as literal tags.
        holder.tvRemark.setText(Html.fromHtml(bean.getRemark()));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_prescription_title)
        TextView tvTitle;
        @BindView(R.id.tv_prescription_remark)
        TextView tvRemark;

        /**
         * The fields are filled here through ButterKnife from the row view passed in.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
