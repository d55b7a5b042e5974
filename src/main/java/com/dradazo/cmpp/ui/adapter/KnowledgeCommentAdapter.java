/*
 * Lists comments on a knowledge item. getView fills each row with content, like count, user name
 * and avatar and wires two taps: the like count goes to onRate, and the content opens a popup of
 * actions. showTitlePopupView builds that popup, adding delete only for the current user's own
 * comments, and sends the picked action to the operation listener. The tapped view is highlighted
 * while the popup is open.
 */
package com.dradazo.cmpp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.resp.knowledge.KnowledgeCommentsResp;
import com.dradazo.cmpp.view.CircleImageView;
import com.dradazo.cmpp.view.popup.CommentOperationPopup;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeCommentAdapter extends BaseAdapterImpl<KnowledgeCommentsResp.DataEntity.CommentsEntity> {

    /**
     * Checked on each tap, so taps before a listener is set are dropped, except the content tap,
     * which still opens the popup.
     */
    private OnOperationListener onOperationListener;

    public KnowledgeCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // The holder lives in the row's tag, so lookups happen only when a row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_comment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        final KnowledgeCommentsResp.DataEntity.CommentsEntity bean = getList().get(position);

        // Both listeners are set again for every position because each captures this row's
        // comment; a reused row would otherwise act on an older comment.
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTitlePopupView(v, bean);
            }
        });

        holder.tvGoodCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOperationListener != null) {
                    onOperationListener.onRate(bean);
                }
            }
        });

        holder.tvContent.setText(bean.getContent());
        holder.tvGoodCount.setText(bean.getRate_count() + "");
        holder.tvName.setText(bean.getUser().getUser_name());
        // The default avatar is shown while loading and when loading fails; dontAnimate shows the
        // result without a fade.
        Glide.with(getContext()).load(bean.getUser().getUser_avatar()).dontAnimate().placeholder(R.mipmap.ic_avatar_default)
                .error(R.mipmap.ic_avatar_default).into(holder.civAvatar);

        return convertView;
    }


    /**
     * Builds a popup sized to its content with copy and report always present and delete appended
     * third, then tints the anchor view and shows the popup there.
     */
    private void showTitlePopupView(final View view, final KnowledgeCommentsResp.DataEntity.CommentsEntity bean) {

        CommentOperationPopup titlePopup = new CommentOperationPopup(getContext(), WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // 添加数据
        List<String> items = new ArrayList<>();
        items.add("复制");
        items.add("举报");
        // Delete is added only when the stored app user id equals the comment author's id, so
        // position 2 can occur only for the user's own comments.
        if (Preferences.getAppUserId(getContext()).equals(bean.getUser().getUser_id()))
            items.add("删除");
        titlePopup.addItem(items);
        titlePopup.setItemOnClickListener(new CommentOperationPopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(String item, int position) {
                // Positions follow the order items were added: 0 copy, 1 report, 2 delete; any
                // other position does nothing.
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
        // 弹窗消失时恢复背景色

        titlePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // On dismiss the anchor is set to plain white, whatever color it had before the
                // popup.
                view.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            }
        });
        // The highlight is applied before show, and the dismiss listener registered above undoes
        // it when the popup closes.
        view.setBackgroundColor(getContext().getResources().getColor(R.color.text_gray_f2f2f2));
        titlePopup.show(view);
    }


    public void setOnOperationListener(OnOperationListener onOperationListener) {
        this.onOperationListener = onOperationListener;
    }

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
     * Listener for comment actions: each method takes the comment concerned, and the adapter calls
     * onCopy, onReport and onDelete from the popup and onRate from the like count.
     */
    public interface OnOperationListener<T> {

        void onDelete(T t);

        void onCopy(T t);

        void onReport(T t);


        void onRate(T t);
    }
}
