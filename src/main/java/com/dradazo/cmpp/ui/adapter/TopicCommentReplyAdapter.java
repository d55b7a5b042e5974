/*
 * Shows replies to a topic comment as list rows with the replier's avatar, name and content. The
 * like count view is hidden, and there is no reply count. Tapping the content opens a popup of
 * copy, report and, for the user's own replies, delete actions. The popup reports these actions to
 * an optional OnOperationListener. Tapping the avatar opens the replier's user center page.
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
import com.dradazo.cmpp.network.resp.topic.TopicCommentRepliesResp;
import com.dradazo.cmpp.ui.activity.UserCenterActivity;
import com.dradazo.cmpp.view.CircleImageView;
import com.dradazo.cmpp.view.popup.CommentOperationPopup;

import java.util.ArrayList;
import java.util.List;

public class TopicCommentReplyAdapter extends BaseAdapterImpl<TopicCommentRepliesResp.DataBean.RepliesBean> {

    /**
     * Null until set. Each popup action checks it at click time, so with no listener the choices
     * are ignored.
     */
    private OnOperationListener onOperationListener;

    public TopicCommentReplyAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A fresh row inflates list_item_comment and stores its holder in the tag. A recycled row
        // reuses that holder instead of looking up its views again.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_comment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The content listener is set on every call so that a reused row acts on the reply at its
        // current position.
        final TopicCommentRepliesResp.DataBean.RepliesBean bean = getList().get(position);
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTitlePopupView(view, bean);
            }
        });
        // Reply content is shown as stored, without the JsonUtils conversion that the comment
        // adapter applies.
        holder.tvContent.setText(bean.getContent());
        // INVISIBLE hides the like count but keeps the space it takes in the layout. No like
        // listener is attached.
        holder.tvGoodCount.setVisibility(View.INVISIBLE);
        holder.tvName.setText(bean.getUser().getUser_name());
        // The default avatar covers both loading and failure. No dontAnimate is set here, so Glide
        // keeps its default animation behavior.
        Glide.with(getContext()).load(bean.getUser().getUser_avatar()).placeholder(R.mipmap.ic_avatar_default).error(R.mipmap.ic_avatar_default).into(holder.civAvatar);
        holder.civAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the replier's user center page with their id under the key user_id.
                Intent intent = new Intent(getContext(), UserCenterActivity.class);
                intent.putExtra("user_id", bean.getUser().getUser_id());
                getContext().startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Builds the action popup for one reply, anchored to the tapped view. With no reply item,
     * positions are 0 copy, 1 report and 2 delete.
     */
    private void showTitlePopupView(View view, final TopicCommentRepliesResp.DataBean.RepliesBean bean) {
        final CommentOperationPopup titlePopup = new CommentOperationPopup(getContext(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        List<String> items = new ArrayList<>();
        items.add("复制");
        items.add("举报");
        // Delete is offered only when the stored app user id equals the reply author's id. Because
        // it is appended last, it always lands at position 2.
        if (Preferences.getAppUserId(getContext()).equals(bean.getUser().getUser_id())) {
            items.add("删除");
        }
        titlePopup.addItem(items);
        // 给Item设置事件监听
        titlePopup.setItemOnClickListener(new CommentOperationPopup.OnItemOnClickListener() {

            @Override
            public void onItemClick(String item, int position) {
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
        // Restores the white background when the popup closes, undoing the gray highlight applied
        // just before show.
        titlePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            }
        });
        // 显示窗口
        view.setBackgroundColor(getContext().getResources().getColor(R.color.text_gray_f2f2f2));
        titlePopup.show(view);
    }


    /**
     * Holds one reply row's views. Butter Knife fills the annotated fields, so list_item_comment
     * must contain these four ids with compatible view classes.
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
     * Replaces any earlier listener. Null makes every popup choice a no-op.
     */
    public void setOnOperationListener(OnOperationListener onOperationListener) {
        this.onOperationListener = onOperationListener;
    }

    /**
     * Callbacks for reply actions, each given the reply the action applies to. This adapter calls
     * onCopy, onReport and onDelete from the popup.
     */
    public interface OnOperationListener<T> {
        /**
         * 点赞
         *
         * @param bean
         */
        public void onRate(T bean);

        /**
         * 举报
         *
         * @param bean
         */
        public void onReport(T bean);

        /**
         * 删除
         *
         * @param bean
         */
        public void onDelete(T bean);

        /**
         * 复制
         *
         * @param bean
         */
        public void onCopy(T bean);
    }

}
