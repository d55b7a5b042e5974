/*
 * Shows article comments in a list: getView reuses or inflates a row, fills its name, avatar, like
 * count and text, and wires its clicks. Tapping the text opens a popup menu whose choice, like a
 * tap on the count, goes to the single registered OnOperationListener. Tapping the avatar opens
 * the user's page with the user id as an extra. While the popup is open the tapped view is tinted
 * gray.
 */
package com.dradazo.cmpp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.resp.article.ArticleCommentsResp;
import com.dradazo.cmpp.ui.activity.UserCenterActivity;
import com.dradazo.cmpp.view.CircleImageView;
import com.dradazo.cmpp.view.popup.CommentOperationPopup;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapterImpl<ArticleCommentsResp.DataEntity.CommentsEntity> {

    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A new row is inflated and its holder stored as the view's tag; a recycled row hands back
        // that holder, so each row inflates and binds its views only once.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_comment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // bean is final so the listeners below capture this row's comment; they are set again on
        // every call, replacing those left from the row's previous item.
        final ArticleCommentsResp.DataEntity.CommentsEntity bean = getList().get(position);

        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTitlePopupView(v, bean);
            }
        });

        holder.tvGoodCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is registered.
                if (onOperationListener != null) {
                    onOperationListener.onRate(bean);
                }
            }
        });

        holder.tvContent.setText(bean.getContent());
        holder.tvGoodCount.setText("" + bean.getRate_count());

        holder.tvName.setText(bean.getUser().getUser_name());

        // The default avatar is shown while loading and also if the load fails.
        Glide.with(getContext())
                .load(bean.getUser().getUser_avatar())
                .placeholder(R.mipmap.ic_avatar_default)
                .error(R.mipmap.ic_avatar_default)
                .into(holder.civAvatar);

        holder.civAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), UserCenterActivity.class);
                intent.putExtra("user_id", bean.getUser().getUser_id());
                getContext().startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Builds a fresh popup each time; the delete entry is added only when the stored app user id
     * equals the comment author's id, so the menu has two or three items.
     */
    private void showTitlePopupView(final View view, final ArticleCommentsResp.DataEntity.CommentsEntity bean) {
        CommentOperationPopup titlePopup = new CommentOperationPopup(getContext(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        List<String> items = new ArrayList<>();
        items.add("复制");
        items.add("举报");
        String userId = Preferences.getAppUserId(getContext());
        if (userId.equals(bean.getUser().getUser_id())) {
            items.add("删除");
        }
        titlePopup.addItem(items);
        titlePopup.setItemOnClickListener(new CommentOperationPopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(String item, int position) {
                // Positions follow the order the items were added: 0 copy, 1 report, 2 delete, and
                // position 2 exists only for the user's own comments.
                switch (position) {
                    case 0:
                        if (onOperationListener != null)
                            onOperationListener.onCopy(bean);

                        break;
                    case 1:
                        if (onOperationListener != null)
                            onOperationListener.onReport(bean);
                        break;
                    case 2:

                        if (onOperationListener != null)
                            onOperationListener.onDelete(bean);

                        break;
                }
            }
        });

        titlePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            }
        });

        // The tapped view turns gray before the popup shows and back to white on dismiss, marking
        // which comment the menu belongs to.
        view.setBackgroundColor(getContext().getResources().getColor(R.color.text_gray_f2f2f2));
        titlePopup.show(view);
    }

    /**
     * Holds one row's views, filled by ButterKnife from the annotated ids in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.civ_avatar)
        CircleImageView civAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_good_count)
        TextView tvGoodCount;
        @BindView(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Only one listener is kept; a new one replaces the old, and null turns all callbacks off.
     */
    private OnOperationListener onOperationListener;

    public void setOnOperationListener(OnOperationListener onOperationListener) {
        this.onOperationListener = onOperationListener;
    }

    public interface OnOperationListener<T> {
        void onDelete(T bean);

        void onReport(T bean);

        void onCopy(T bean);

        void onRate(T bean);
    }

}
