/*
 * Shows topic comments as list rows, each with the commenter's avatar, name, like count, reply
 * count and content, through a view holder kept in the row's tag. Tapping the content opens a
 * popup of actions, and tapping the like count reports a rate. Both of these reach the caller only
 * through an OnOperationListener set from outside, so with none set they do nothing. Tapping the
 * avatar opens the commenter's user center page whether or not a listener is set.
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
import com.dradazo.cmpp.network.JsonUtils;
import com.dradazo.cmpp.network.resp.topic.TopicCommentsResp;
import com.dradazo.cmpp.ui.activity.UserCenterActivity;
import com.dradazo.cmpp.view.CircleImageView;
import com.dradazo.cmpp.view.popup.CommentOperationPopup;

import java.util.ArrayList;
import java.util.List;

public class TopicCommentAdapter extends BaseAdapterImpl<TopicCommentsResp.DataEntity.CommentsEntity> {

    /**
     * Null until setOnOperationListener is called. Every dispatch below reads this field at click
     * time and checks it for null, so rows work without a listener.
     */
    private OnOperationListener onOperationListener;

    public TopicCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Only a fresh row inflates the layout and binds a holder, which is then stored in the
        // row's tag. A recycled row gets its holder back from the tag, so it must be a row this
        // adapter created. Inflating with a null parent means the list does not apply the layout
        // root's parameters.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_topic_comment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners are set again on every call because a reused row must act on the bean at its
        // current position, not the one it showed before.
        final TopicCommentsResp.DataEntity.CommentsEntity bean = getList().get(position);
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTitlePopupView(view, bean);
            }
        });
        holder.tvGoodCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onOperationListener != null)
                    onOperationListener.onRate(bean);
            }
        });
        // The stored content goes through JsonUtils before display. The counts are joined to an
        // empty string so setText receives text, not an int that it would read as a resource id.
        holder.tvContent.setText(JsonUtils.getContentDisplayString(bean.getContent()));
        holder.tvGoodCount.setText("" + bean.getRate_count());
        holder.tvReplyCount.setText("" + bean.getReply_count());
        holder.tvName.setText(bean.getUser().getUser_name());
        // The default avatar shows both while the image loads and if the load fails. dontAnimate
        // stops Glide from animating the image in.
        Glide.with(getContext()).load(bean.getUser().getUser_avatar()).placeholder(R.mipmap.ic_avatar_default).error(R.mipmap.ic_avatar_default).dontAnimate().into(holder.civAvatar);
        holder.civAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the commenter's id under the key user_id to the user center page.
                Intent intent = new Intent(getContext(), UserCenterActivity.class);
                intent.putExtra("user_id", bean.getUser().getUser_id());
                getContext().startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Builds a popup of actions for one comment and anchors it to the tapped view. The click
     * handler below depends on the order of the items: position 0 is reply, 1 copy, 2 report and 3
     * delete.
     */
    private void showTitlePopupView(View view, final TopicCommentsResp.DataEntity.CommentsEntity bean) {
        final CommentOperationPopup titlePopup = new CommentOperationPopup(getContext(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        List<String> items = new ArrayList<>();
        items.add("回复");
        items.add("复制");
        items.add("举报");
        // Delete is added last and only when the stored app user id equals the comment author's
        // id, so position 3 exists only on the user's own comments.
        if (Preferences.getAppUserId(getContext()).equals(bean.getUser().getUser_id())) {
            items.add("删除");
        }
        titlePopup.addItem(items);
        // 给Item设置事件监听
        titlePopup.setItemOnClickListener(new CommentOperationPopup.OnItemOnClickListener() {

            @Override
            public void onItemClick(String item, int position) {
                // Positions map to the insertion order above. For example, tapping the third item
                // gives position 2, which reports the comment.
                switch (position) {
                    case 0:
                        if (onOperationListener != null)
                            onOperationListener.onAddComment(bean);
                        break;
                    case 1:
                        if (onOperationListener != null)
                            onOperationListener.onCopy(bean);
                        break;
                    case 2:
                        if (onOperationListener != null)
                            onOperationListener.onReport(bean);
                        break;
                    case 3:
                        if (onOperationListener != null)
                            onOperationListener.onDelete(bean);
                        break;
                }
            }
        });
        // Restores the white background whenever the popup closes, undoing the gray highlight set
        // just before it is shown.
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
     * Holds one row's views. The constructor has Butter Knife fill the annotated fields from the
     * row, so each id must exist in list_item_topic_comment with a compatible view class.
     */
    static class ViewHolder {
        @BindView(R.id.civ_avatar)
        CircleImageView civAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_good_count)
        TextView tvGoodCount;
        @BindView(R.id.tv_reply_count)
        TextView tvReplyCount;
        @BindView(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Replaces any earlier listener. Passing null turns the like tap and all popup choices into
     * no-ops.
     */
    public void setOnOperationListener(OnOperationListener onOperationListener) {
        this.onOperationListener = onOperationListener;
    }

    /**
     * Callbacks for row actions, each given the comment the action applies to. This adapter calls
     * onRate, onAddComment, onCopy, onReport and onDelete.
     */
    public interface OnOperationListener<T> {
        /**
         * 点赞
         *
         * @param bean
         */
        public void onRate(T bean);

        /**
         * 回复
         *
         * @param bean
         */
        public void onAddComment(T bean);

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

        /**
         * 评论详情
         *
         * @param bean
         */
        public void onCommentDetails(T bean);
    }

}
