/*
 * Conversation list tab. When its view is created, it loads every ChatMsg for the app user from
 * DbHelper into chatMsgList, shows them through MessageAdapter and starts listening for
 * XmppService's new-message broadcast. Each broadcast reloads the whole list from the database and
 * calls refresh again. refresh is the only path from chatMsgList to the adapter, and it also
 * drives the unread mark on MainActivity's tab bar. A row tap turns the conversation's ChatMsg
 * into a FriendInfo and opens ChatActivity with it.
 */
package com.dradazo.cmpp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.chat.db.DbHelper;
import com.dradazo.cmpp.chat.entity.ChatMsg;
import com.dradazo.cmpp.chat.entity.FriendInfo;
import com.dradazo.cmpp.chat.service.XmppService;
import com.dradazo.cmpp.ui.activity.ChatActivity;
import com.dradazo.cmpp.ui.activity.MainActivity;
import com.dradazo.cmpp.ui.adapter.BaseAdapterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The current user's conversations from DbHelper, newest first; a tap opens the chat. A received
 * message reloads the list, and unread messages show the mark on the Messages tab.
 */
public class MessageFragment extends Fragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.listview)
    ListView listview;

    /**
     * Null until onViewCreated creates it, so refresh must not run before then.
     */
    public MessageAdapter adapter;

    public List<ChatMsg> chatMsgList = new ArrayList<>();

    /**
     * Registered in onViewCreated and removed in onDestroyView, so reloads happen only while the
     * view exists.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            chatMsgList = DbHelper.getInstance(getActivity()).getAllChatMsg(Preferences.getAppUserId(getActivity()));
            refresh();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The empty text shows whenever the adapter has no rows.
        listview.setEmptyView(view.findViewById(R.id.tv_empty));
        adapter = new MessageAdapter(getActivity());
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        // The list is loaded before the receiver is registered. Each reload replaces the list
        // rather than merging into it.
        chatMsgList = DbHelper.getInstance(getActivity()).getAllChatMsg(Preferences.getAppUserId(getActivity()));
        refresh();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(messageReceiver, new IntentFilter(XmppService.ACTION_NEW_MESSAGE));
    }

    @Override
    public void onDestroyView() {
        // Paired with the registration in onViewCreated; without it the receiver would keep
        // calling refresh after the view is gone.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(messageReceiver);
        super.onDestroyView();
    }

    /**
     * Shows chatMsgList; while another tab is open, an unread conversation shows the tab's mark.
     */
    public void refresh() {
        // Calling clear and then addAll makes the base adapter count this load as page 1 every
        // time.
        adapter.clear();
        adapter.addAll(chatMsgList);
        if (getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            for (ChatMsg msg : chatMsgList) {
                // The mark is only turned on here, never hidden. While the Messages tab is the
                // checked one, nothing is set; otherwise the first unread conversation found sets
                // the mark and ends the loop.
                if (msg.getUnread() > 0 && mainActivity.radioGroup.getCheckedRadioButtonId() != R.id.rb_message) {
                    mainActivity.unreadImg.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChatMsg msg = adapter.getItem(position);
        FriendInfo info = new FriendInfo();
        info.setUsername(msg.getUsername());
        info.setNickname(msg.getNickname());
        info.setAvatar(msg.getAvatar());
        // The type is passed as text, e.g. 1 becomes "1".
        info.setType(msg.getType() + "");
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        // The conversation partner goes to ChatActivity under the "info" key.
        intent.putExtra("info", info);
        startActivity(intent);
    }

    /**
     * One row per conversation: the name (nickname, else username), the message text, the avatar
     * and the unread count.
     */
    public static class MessageAdapter extends BaseAdapterImpl<ChatMsg> {

        public MessageAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_message, parent, false);
            }
            ChatMsg msg = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(TextUtils.isEmpty(msg.getNickname()) ? msg.getUsername() : msg.getNickname());
            ((TextView) convertView.findViewById(R.id.tv_msg)).setText(msg.getMsg());
            TextView tvUnread = (TextView) convertView.findViewById(R.id.tv_unread);
            // The count badge is hidden at zero. Its text is still set, so a recycled row never
            // keeps another row's count.
            tvUnread.setVisibility(msg.getUnread() > 0 ? View.VISIBLE : View.GONE);
            tvUnread.setText(String.valueOf(msg.getUnread()));
            Glide.with(getContext()).load(msg.getAvatar()).dontAnimate()
                    .placeholder(R.mipmap.ic_avatar_default).error(R.mipmap.ic_avatar_default)
                    .into((ImageView) convertView.findViewById(R.id.avatar));
            return convertView;
        }
    }
}
