package com.dradazo.cmpp.chat.xmppmanager;

import com.dradazo.cmpp.chat.utils.Logs;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;

/**
 * Holds the one XMPP connection of the app. The XMPP domain is the server address; the host the
 * socket goes to can be set with the system property "xmpp.host".
 */
public class XmppUtils {

    public static final String SERVER_NAME = "203.0.113.10";
    public static final int SERVER_PORT = 5222;

    private static XmppUtils instance;

    private XMPPConnection connection;
    /** The chat messages that come before XmppService listens; those held while offline come at login. */
    private PacketCollector earlyMessages;

    public static synchronized XmppUtils getInstance() {
        if (instance == null) {
            instance = new XmppUtils();
        }
        return instance;
    }

    /**
     * Replaces any earlier connection with a new, connected one; login is left to the caller.
     */
    public synchronized void createConnection() throws XMPPException {
        if (connection != null && connection.isConnected()) {
            connection.disconnect();
        }
        ConnectionConfiguration config = new ConnectionConfiguration(
                System.getProperty("xmpp.host", SERVER_NAME), SERVER_PORT, SERVER_NAME);
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        connection = new XMPPConnection(config);
        connection.connect();
        earlyMessages = connection.createPacketCollector(new MessageTypeFilter(Message.Type.chat));
        Logs.i(XmppUtils.class, "connected to " + connection.getHost());
    }

    public synchronized XMPPConnection getConnection() {
        return connection;
    }

    /**
     * Hands listener, once, the chat messages that came before it listened on the connection.
     */
    public synchronized void handOnEarlyMessages(PacketListener listener) {
        if (earlyMessages == null) {
            return;
        }
        earlyMessages.cancel();
        for (Packet packet; (packet = earlyMessages.pollResult()) != null; ) {
            listener.processPacket(packet);
        }
        earlyMessages = null;
    }

    public synchronized boolean isLogin() {
        return connection != null && connection.isConnected() && connection.isAuthenticated();
    }

    public synchronized void sendOnLine() {
        if (connection != null && connection.isConnected()) {
            connection.sendPacket(new Presence(Presence.Type.available));
        }
    }

    /**
     * Sends a chat message to the user whose XMPP name is username.
     */
    public synchronized void sendMessage(String username, String body) {
        Message message = new Message(username + "@" + SERVER_NAME, Message.Type.chat);
        message.setBody(body);
        connection.sendPacket(message);
    }
}
