/*
 * Shows the people the user follows, one row each with name and avatar. getView inflates a row
 * only when none is recycled, finds its two views by hand and keeps them in a holder set as the
 * tag, then fills them from the item at that position.
 */
package com.dradazo.cmpp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.resp.my.MyAttendUsersResp;

public class MyConcernPeopleListAdapter extends BaseAdapterImpl<MyAttendUsersResp.Data.UsersBean> {

    public MyConcernPeopleListAdapter(Context context) {
        super(context);
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated and searched once; a recycled view returns its holder from the tag
        // without another lookup.
        if(null == view) {
            holder = new ViewHolder();
            view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_myconcern_people, null);
            holder.tv_myconcern_people_name = (TextView) view.findViewById(R.id.tv_myconcern_people_name);
            holder.img_myconcern_people_icon = (ImageView) view.findViewById(R.id.img_myconcern_people_icon);
            view.setTag(holder);


        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tv_myconcern_people_name.setText(getList().get(i).getName());
        // Glide loads the avatar URL into the row's image view; no placeholder or error image is
        // set, so loading depends on Glide's defaults.
        Glide.with(getContext()).load(getList().get(i).getAvatar_url()).into(holder.img_myconcern_people_icon);
        return view;
    }


    static final class ViewHolder {
        TextView tv_myconcern_people_name;
        ImageView img_myconcern_people_icon;

    }
}
