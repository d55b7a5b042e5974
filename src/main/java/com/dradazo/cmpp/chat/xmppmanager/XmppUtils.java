package com.dradazo.cmpp.chat.xmppmanager;

import com.dradazo.cmpp.chat.utils.Logs;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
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
        Logs.i(XmppUtils.class, "connected to " + connection.getHost());
    }

    public synchronized XMPPConnection getConnection() {
        return connection;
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
