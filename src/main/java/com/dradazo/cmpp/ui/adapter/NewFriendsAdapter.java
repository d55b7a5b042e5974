/*
 * Lists friend applications and lets the user accept or refuse pending ones. The adapter keeps its
 * own list, which updateListView replaces wholesale and which getCount and getView read. Each row
 * shows the applicant's name and avatar, plus either accept/refuse buttons (status 0) or a status
 * label. A button click sends the decision through the API, using the entity taken from the
 * button's tag. While the request runs, it shows a loading dialog keyed by the request URL. On a
 * successful reply it calls autoRefresh on the owning NewFriendsActivity's layoutPtr.
 */
package com.dradazo.cmpp.ui.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.BaseCallback;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.BaseResp;
import com.dradazo.cmpp.network.resp.my.NewFriendsResp;
import com.dradazo.cmpp.ui.activity.NewFriendsActivity;
import com.dradazo.cmpp.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class NewFriendsAdapter extends BaseAdapterImpl<NewFriendsResp.DataEntity.ApplysEntity> {
    /**
     * The list starts empty, so getCount returns 0 until updateListView is first called.
     */
    private List<NewFriendsResp.DataEntity.ApplysEntity> list = new ArrayList<NewFriendsResp.DataEntity.ApplysEntity>();
    /**
     * This field keeps the concrete activity type because handle needs its loading-dialog methods
     * and its layoutPtr.
     */
    private NewFriendsActivity mContext;

    public NewFriendsAdapter(NewFriendsActivity context) {
        super(context);
        mContext = context;
    }

    public void updateListView(List<NewFriendsResp.DataEntity.ApplysEntity> list) {
        // This stores the caller's list itself, not a copy, so later changes the caller makes to
        // it appear on the next redraw. A null list would make getCount throw.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so an id follows the position, not the application.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        final NewFriendsResp.DataEntity.ApplysEntity apply = list.get(position);

        // A new row looks up all its views once and keeps them in a holder stored in the tag;
        // recycled rows reuse that holder.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_new_friends,
                    null);
            holder.tvTitle = (TextView) view.findViewById(R.id.name);
            holder.civAvatar = (CircleImageView) view.findViewById(R.id.avatar);
            holder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            holder.btnAccept = (Button) view.findViewById(R.id.btn_accept);
            holder.btnRefuse = (Button) view.findViewById(R.id.btn_refuse);
            holder.tvStatus = (TextView) view.findViewById(R.id.tv_status);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Only status 0 gets buttons. Each button's tag is set to this row's entity, so handle
        // reads the item the row currently shows, even after the view has been recycled for
        // another position.
        if (apply.getStatus() == 0) {
            holder.btnAccept.setVisibility(View.VISIBLE);
            holder.btnAccept.setTag(apply);
            holder.btnAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Log.e("NewFriendsAdapter", "click");
                    // Accepting sends status "1", the same value that is later shown with the
                    // accepted label.
                    handle(v, "1");
                }
            });

            holder.btnRefuse.setVisibility(View.VISIBLE);
            holder.btnRefuse.setTag(apply);
            holder.btnRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("NewFriendsAdapter", "click");
                    // Refusing sends status "2", the same value that is later shown with the
                    // refused label.
                    handle(v, "2");
                }
            });

            holder.tvStatus.setVisibility(View.GONE);
        } else {
            // For any status other than 0, both buttons are hidden and the label is shown. Only
            // statuses 1 and 2 set its text, so another value keeps whatever text the view already
            // had.
            holder.btnAccept.setVisibility(View.GONE);
            holder.btnRefuse.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            if (apply.getStatus() == 1) {
                holder.tvStatus.setText("已接受");
            } else if (apply.getStatus() == 2) {
                holder.tvStatus.setText("已拒绝");
            }
        }

        holder.tvTitle.setText(apply.getName());
        // The default avatar is shown while the image loads and if loading fails. dontAnimate
        // turns off Glide's transition when the image arrives.
        Glide.with(mContext)
                .load(apply.getHeadimg_mid())
                .dontAnimate()
                .placeholder(R.mipmap.ic_avatar_default)
                .error(R.mipmap.ic_avatar_default)
                .into(holder.civAvatar);


        return view;
    }

    /**
     * Sends the accept or refuse decision for the entity stored in the clicked view's tag, along
     * with the app user id read from Preferences.
     */
    private void handle(View view, String status) {
        NewFriendsResp.DataEntity.ApplysEntity entity = (NewFriendsResp.DataEntity.ApplysEntity) view.getTag();
        final Call<BaseResp> call = RetrofitClient.apiService().friends_apply_handle(RequestParameters.friends_apply_handle(Preferences.getAppUserId(mContext), entity.getFriends_apply_id(), status));
        // The request URL keys the loading dialog, and onAfter uses the same string to dismiss it,
        // so the two calls match.
        mContext.showLoadingDialog(call.request().url().toString());
        call.enqueue(new BaseCallback<BaseResp>(mContext) {
            @Override
            public void onSuccess(BaseResp baseResp) {
                // Only a reply flagged as successful triggers autoRefresh on the activity's
                // layoutPtr; otherwise the list is left as it is.
                if (baseResp.isSuccess()) {
                    mContext.layoutPtr.autoRefresh();
                }
            }

            @Override
            public void onAfter() {
                mContext.dismissLoadingDialog(call.request().url().toString());
            }
        });
    }

    static final class ViewHolder {
        TextView tvLetter;
        CircleImageView civAvatar;
        TextView tvTitle;

        Button btnAccept;
        Button btnRefuse;

        TextView tvStatus;
    }
}
