/*
 * onCreate reads the friend, binds the views, loads the stored conversation and registers for
 * new-message broadcasts, which onDestroy unregisters. loadMessages is the single refresh path: it
 * runs at start, on each matching broadcast and after each send, and each time it replaces the
 * whole list and marks the thread read. A send runs the network call on a worker thread. Only when
 * that call succeeds is the outgoing copy stored, from the UI thread, so a failed send leaves
 * nothing in the store.
 */
package com.dradazo.cmpp.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.chat.db.DbHelper;
import com.dradazo.cmpp.chat.entity.ChatMsg;
import com.dradazo.cmpp.chat.entity.FriendInfo;
import com.dradazo.cmpp.chat.service.XmppService;
import com.dradazo.cmpp.chat.xmppmanager.XmppUtils;
import com.dradazo.cmpp.ui.adapter.BaseAdapterImpl;
import com.dradazo.cmpp.utils.ToastUtils;
import com.dradazo.cmpp.view.TitleBar;

import java.util.List;

/**
 * Chat with the friend passed as "info". Messages are sent over XMPP and every message is kept
 * through DbHelper; messages XmppService receives from this friend appear at once. A "chat_msg"
 * extra scrolls to that message.
 */
public class ChatActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.btn_send)
    Button btnSend;

    private FriendInfo friendInfo;
    private ChatAdapter adapter;

    /**
     * LocalBroadcastManager delivers on the main thread, so the list can be touched here; the
     * username check keeps messages from other friends from reloading this chat.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (friendInfo.getUsername().equals(intent.getStringExtra("username"))) {
                loadMessages();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        // The caller must pass a FriendInfo as "info"; the title, loading and sending all read it.
        friendInfo = (FriendInfo) getIntent().getSerializableExtra("info");
        // Falls back to the username when the nickname is null or empty.
        titleBar.setTitle(TextUtils.isEmpty(friendInfo.getNickname()) ? friendInfo.getUsername() : friendInfo.getNickname());
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new ChatAdapter(this);
        listview.setAdapter(adapter);
        loadMessages();

        // Scans from the newest message backwards, so when the same text occurs more than once the
        // latest copy wins; with texts [hi, ok, hi] and "hi" it selects index 2, overriding the
        // scroll to the bottom that loadMessages just did.
        String chatMsg = getIntent().getStringExtra("chat_msg");
        if (chatMsg != null) {
            for (int i = adapter.getCount() - 1; i >= 0; i--) {
                if (chatMsg.equals(adapter.getItem(i).getMsg())) {
                    listview.setSelection(i);
                    break;
                }
            }
        }
        // Must stay paired with the unregister in onDestroy, or the receiver keeps this activity
        // reachable after it closes.
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, new IntentFilter(XmppService.ACTION_NEW_MESSAGE));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        super.onDestroy();
    }

    /**
     * Reloads this conversation from the store, marks it read and shows its newest message.
     */
    private void loadMessages() {
        String owner = Preferences.getAppUserId(this);
        // The owner is the signed-in user's id, so conversations are stored per account as well as
        // per friend.
        List<ChatMsg> list = DbHelper.getInstance(this).getChatMsg(owner, friendInfo.getUsername());
        // Marks the thread read before showing it, so unread state clears whenever the list opens
        // or refreshes.
        DbHelper.getInstance(this).setRead(owner, friendInfo.getUsername());
        adapter.clear();
        adapter.addAll(list);
        // Jumps to the last row so the newest message is visible after every reload.
        listview.setSelection(adapter.getCount() - 1);
    }

    @OnClick(R.id.btn_send)
    void onBtnSendClick() {
        // Trimmed first, so input made only of spaces counts as empty and is not sent.
        final String text = etMsg.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast(this, "消息不能为空");
            return;
        }
        // Checked on the main thread before any work starts; sendMessage can still throw if the
        // link drops afterwards, and the worker handles that case.
        if (!XmppUtils.getInstance().isLogin()) {
            ToastUtils.showToast(this, "连接服务器失败");
            return;
        }
        new Thread() {
            @Override
            public void run() {
                try {
                    // Network call kept off the main thread; on an exception the toast is posted
                    // to the UI thread and the method returns without storing anything.
                    XmppUtils.getInstance().sendMessage(friendInfo.getUsername(), text);
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(ChatActivity.this, "发送失败");
                        }
                    });
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ChatMsg msg = new ChatMsg();
                        msg.setUsername(friendInfo.getUsername());
                        msg.setNickname(friendInfo.getNickname());
                        msg.setAvatar(friendInfo.getAvatar());
                        msg.setMsg(text);
                        // 0 marks the message as sent by this user, which the adapter draws on the
                        // right; the date is the local send time.
                        msg.setIsComing(0);
                        msg.setDate(System.currentTimeMillis());
                        DbHelper.getInstance(ChatActivity.this).insertChatMsg(Preferences.getAppUserId(ChatActivity.this), msg);
                        // The input is cleared only after a successful send, so a failed send
                        // keeps the typed text for another try.
                        etMsg.setText("");
                        loadMessages();
                    }
                });
            }
        }.start();
    }

    /**
     * Received messages on the left, sent ones on the right.
     */
    static class ChatAdapter extends BaseAdapterImpl<ChatMsg> {

        ChatAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so both TextViews are reset on every bind; a reused row therefore
            // never keeps the previous message's side.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_msg, parent, false);
            }
            ChatMsg msg = getItem(position);
            TextView tvLeft = (TextView) convertView.findViewById(R.id.tv_msg_left);
            TextView tvRight = (TextView) convertView.findViewById(R.id.tv_msg_right);
            // Any value other than 1 counts as sent; the 0 stored by onBtnSendClick puts the text
            // on the right.
            boolean coming = msg.getIsComing() == 1;
            tvLeft.setVisibility(coming ? View.VISIBLE : View.GONE);
            tvRight.setVisibility(coming ? View.GONE : View.VISIBLE);
            (coming ? tvLeft : tvRight).setText(msg.getMsg());
            return convertView;
        }
    }
}
