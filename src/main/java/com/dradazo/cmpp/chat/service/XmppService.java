/*
 * Incoming chat packets go to messageListener, which looks up the sender in
 * MyFriendsFragment.friendList for a nickname and avatar. It then writes the message through
 * DbHelper under Preferences.getAppUserId and broadcasts the sender's username. onStartCommand
 * attaches the listener and onDestroy detaches it, with listenedConnection as the state between
 * them, so the service has to be started again after XmppUtils makes a new connection.
 */
package com.dradazo.cmpp.chat.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.chat.db.DbHelper;
import com.dradazo.cmpp.chat.entity.ChatMsg;
import com.dradazo.cmpp.chat.entity.FriendInfo;
import com.dradazo.cmpp.chat.utils.Logs;
import com.dradazo.cmpp.chat.xmppmanager.XmppUtils;
import com.dradazo.cmpp.ui.fragment.MyFriendsFragment;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.StringUtils;

/**
 * Listens on the logged-in XMPP connection for chat messages, stores each one for the current user
 * and tells the open screens through ACTION_NEW_MESSAGE. Each start moves the listener to the
 * connection XmppUtils holds at that time and takes the messages that came before.
 */
public class XmppService extends Service {

    public static final String ACTION_NEW_MESSAGE = "com.dradazo.cmpp.chat.NEW_MESSAGE";

    /**
     * Compared by identity, not by equals, with the connection XmppUtils currently holds.
     */
    private XMPPConnection listenedConnection;

    private final PacketListener messageListener = new PacketListener() {
        @Override
        public void processPacket(Packet packet) {
            Message message = (Message) packet;
            // Chat packets without a body are dropped, so nothing empty is stored or broadcast.
            if (TextUtils.isEmpty(message.getBody())) {
                return;
            }
            ChatMsg msg = new ChatMsg();
            // parseName keeps the part of the sender address before '@', which is the id
            // conversations are stored under.
            msg.setUsername(StringUtils.parseName(message.getFrom()));
            // When the sender is not in the friend list, the bare id stays as the nickname and the
            // avatar stays null.
            msg.setNickname(msg.getUsername());
            for (FriendInfo friend : MyFriendsFragment.friendList) {
                if (msg.getUsername().equals(friend.getUsername())) {
                    msg.setNickname(friend.getNickname());
                    msg.setAvatar(friend.getAvatar());
                    break;
                }
            }
            msg.setMsg(message.getBody());
            msg.setIsComing(1);
            msg.setDate(System.currentTimeMillis());
            // Stored before the broadcast, so a receiver that reloads from DbHelper already finds
            // the message.
            DbHelper.getInstance(XmppService.this).insertChatMsg(Preferences.getAppUserId(XmppService.this), msg);
            Logs.i(XmppService.class, "message from " + msg.getUsername());

            Intent intent = new Intent(ACTION_NEW_MESSAGE);
            intent.putExtra("username", msg.getUsername());
            LocalBroadcastManager.getInstance(XmppService.this).sendBroadcast(intent);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        XMPPConnection connection = XmppUtils.getInstance().getConnection();
        // A repeated start with the same connection does nothing. A new connection first takes the
        // listener off the old one, so the listener is never on two connections at once.
        if (connection != null && connection != listenedConnection) {
            if (listenedConnection != null) {
                listenedConnection.removePacketListener(messageListener);
            }
            connection.addPacketListener(messageListener, new MessageTypeFilter(Message.Type.chat));
            // Runs after addPacketListener, so later messages go straight to the listener while
            // earlier ones are handed over from the collector; any later call does nothing because
            // the collector has been cleared.
            XmppUtils.getInstance().handOnEarlyMessages(messageListener);
            listenedConnection = connection;
        }
        // A sticky restart comes with a null intent, which does no harm because the intent is
        // never read.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (listenedConnection != null) {
            listenedConnection.removePacketListener(messageListener);
            listenedConnection = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
