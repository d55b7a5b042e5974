/*
 * Runs the friends and chat features of the app for several accounts at once, switching the
 * account the app acts as by rewriting Preferences with use(). Accounts are made and befriended
 * through the API, then screens are started and their ListViews read back as text rows via rows()
 * and texts(), so assertions compare strings such as "张仲景 接受 拒绝 ". The messaging test also opens a
 * second Smack connection in the field other, which tearDown closes together with the app's own.
 * frames() steps the main looper by hand where an animation keeps it busy.
 */
package com.dradazo.cmpp.chat;

import static com.dradazo.cmpp.TestHost.app;
import static com.dradazo.cmpp.TestHost.click;
import static com.dradazo.cmpp.TestHost.menu;
import static com.dradazo.cmpp.TestHost.start;
import static com.dradazo.cmpp.TestHost.toast;
import static com.dradazo.cmpp.TestHost.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.TestHost;
import com.dradazo.cmpp.chat.db.DbHelper;
import com.dradazo.cmpp.chat.entity.ChatMsg;
import com.dradazo.cmpp.chat.xmppmanager.XmppUtils;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.login.LoginResp;
import com.dradazo.cmpp.ui.activity.ChatActivity;
import com.dradazo.cmpp.ui.activity.MainActivity;
import com.dradazo.cmpp.ui.activity.MyFriendsActivity;
import com.dradazo.cmpp.ui.activity.NewFriendsActivity;
import com.dradazo.cmpp.ui.activity.UserCenterActivity;
import com.dradazo.cmpp.ui.fragment.MessageFragment;
import com.dradazo.cmpp.ui.fragment.MessageTabFragment;
import com.dradazo.cmpp.ui.fragment.MyFriendsFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FriendsChatTest {

    /**
     * Only the messaging test sets this; it stays null in the other tests, which tearDown allows
     * for.
     */
    private XMPPConnection other;

    @Before
    public void setUp() {
        TestHost.server();
    }

    @After
    public void tearDown() {
        // Arrays.asList accepts the null entries, and each connection is closed only if it is
        // still open.
        for (XMPPConnection connection : Arrays.asList(XmppUtils.getInstance().getConnection(), other)) {
            if (connection != null && connection.isConnected()) connection.disconnect();
        }
    }

    @Test
    public void applicationAcceptedMakesBothFriends() {
        LoginResp a = user("pa123456", "张仲景");
        LoginResp b = user("pb123456", "华佗");

        // a acts here, applying to b from b's page.
        use(a, "pa123456");
        pageMenu(b, "加为好友");
        toast("好友申请已发送");

        use(b, "pb123456");
        // Switches to b and reads b's pending applications; a row's text is the name followed by
        // both button labels, each with a trailing space.
        ListView applys = start(NewFriendsActivity.class, new Intent()).findViewById(R.id.listview);
        TestHost.waitFor(() -> rows(applys).size() == 1);
        assertEquals("张仲景 接受 拒绝 ", rows(applys).get(0));
        row(applys, 0).findViewById(R.id.btn_accept).performClick();
        // Accepting starts a pull-to-refresh animation, so plain waiting would not settle; frames
        // steps the looper until the row shows the accepted label.
        frames(() -> rows(applys).get(0).equals("张仲景 已接受 "));
        // Status 1 matches the "1" answer that befriend sends when accepting.
        assertEquals(1, TestHost.server().store.applies.get(0).status);

        ListView friendsOfB = start(MyFriendsActivity.class, new Intent()).findViewById(R.id.listview);
        // Two rows, because the first adapter row is the new-friends entry, not a friend.
        TestHost.waitFor(() -> rows(friendsOfB).size() == 2);
        assertEquals(Arrays.asList("新的朋友 ", "张仲景 "), rows(friendsOfB));
        // Switching back to a, whose list must show b too, proves the friendship holds on both
        // sides.
        use(a, "pa123456");
        ListView friendsOfA = start(MyFriendsActivity.class, new Intent()).findViewById(R.id.listview);
        TestHost.waitFor(() -> rows(friendsOfA).size() == 2);
        assertEquals(Arrays.asList("新的朋友 ", "华佗 "), rows(friendsOfA));
    }

    @Test
    public void blackListEndsTheFriendshipAndRefusesApplications() throws Exception {
        LoginResp a = user("pa123456", "张仲景");
        LoginResp c = user("pc123456", "孙思邈");
        // Made last, so b's login is the one left stored and the page menus below act as b.
        LoginResp b = user("pb123456", "华佗");
        befriend(a, b);
        befriend(c, b);

        // b blacklists a from a's page; b's friend list then keeps only c.
        pageMenu(a, "加入黑名单");
        toast("已加入黑名单");
        ListView friendsOfB = start(MyFriendsActivity.class, new Intent()).findViewById(R.id.listview);
        TestHost.waitFor(() -> rows(friendsOfB).size() > 1);
        assertEquals(Arrays.asList("新的朋友 ", "孙思邈 "), rows(friendsOfB));

        use(a, "pa123456");
        // Counted before the refused application, so the assert proves the server stored no new
        // one.
        int applies = TestHost.server().store.applies.size();
        pageMenu(b, "加为好友");
        toast("对方拒绝添加好友");
        assertEquals(applies, TestHost.server().store.applies.size());
    }

    /**
     * B is the app: signed in, MainActivity logs B in to chat and starts XmppService, and B answers
     * through ChatActivity. A is a plain chat client made here, as another device would be; its
     * first message is sent while B is offline, and the chat server hands it on at B's login.
     */
    @Test
    public void messagesFromAReachBsStoreAndMessagesTabThoseHeldWhileOfflineToo() throws Exception {
        Application app = app();
        LoginResp a = user("pa123456", "张仲景");
        LoginResp b = user("pb123456", "华佗");
        befriend(a, b);
        // a's side is a bare Smack connection logged in with resource "test", so a's messages do
        // not pass through the app.
        other = new XMPPConnection(config());
        other.connect();
        other.login(id(a), "pa123456", "test");
        // Created before anything is sent, so b's later reply is caught; only chat-type messages
        // are collected.
        PacketCollector replies = other.createPacketCollector(new MessageTypeFilter(Message.Type.chat));
        send(b, "先生可在？");

        use(b, "pb123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity asks for XmppService, and TestHost.startService runs that recorded intent,
        // since Robolectric only records service starts.
        TestHost.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        TestHost.startService(shadowOf(app).getNextStartedService());
        MessageTabFragment tab = null;
        // Picks the tab fragment out of the activity's fragments; its mFragments hold the message
        // list at 0 and the friend list at 1.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageTabFragment) tab = (MessageTabFragment) f;
        }
        ListView friends = ((MyFriendsFragment) tab.mFragments.get(1)).getView().findViewById(R.id.listview);
        TestHost.waitFor(() -> rows(friends).equals(Arrays.asList("新的朋友 ", "张仲景 ")));
        ListView conversations = ((MessageFragment) tab.mFragments.get(0)).getView().findViewById(R.id.listview);
        // A conversation row is a's name, the last message and the unread count 1, showing that
        // the message sent while b was offline arrived at login.
        TestHost.waitFor(() -> rows(conversations).equals(Arrays.asList("张仲景 先生可在？ 1 ")));

        send(b, "华佗先生好");
        // The second message replaces the preview and raises the unread count to 2.
        TestHost.waitFor(() -> rows(conversations).equals(Arrays.asList("张仲景 华佗先生好 2 ")));
        // Even after two messages, the store's list for b has a single entry, from a and marked
        // incoming with 1.
        List<ChatMsg> stored = DbHelper.getInstance(app).getAllChatMsg(id(b));
        assertEquals(1, stored.size());
        assertEquals(id(a), stored.get(0).getUsername());
        assertEquals(1, stored.get(0).getIsComing());
        // With these messages unread, the main screen's unread marker must be visible.
        assertEquals(View.VISIBLE, main.unreadImg.getVisibility());

        // Opening the conversation clears its unread count, which the store shows right after.
        conversations.performItemClick(row(conversations, 0), 0, 0);
        ChatActivity chat = TestHost.next(ChatActivity.class);
        assertEquals(0, DbHelper.getInstance(app).getAllChatMsg(id(b)).get(0).getUnread());
        type(chat, R.id.et_msg, "张先生好");
        click(chat.findViewById(R.id.btn_send));
        // Waits up to 10000 ms on a's collector for the reply that ChatActivity sent.
        Message reply = (Message) replies.nextResult(10000);
        assertEquals("张先生好", reply.getBody());
        // Three stored messages for the pair; the third, b's reply, has isComing 0.
        TestHost.waitFor(() -> DbHelper.getInstance(app).getChatMsg(id(b), id(a)).size() == 3);
        assertEquals(0, DbHelper.getInstance(app).getChatMsg(id(b), id(a)).get(2).getIsComing());
        assertEquals(Arrays.asList("先生可在？ ", "华佗先生好 ", "张先生好 "), rows(chat.findViewById(R.id.listview)));
    }

    /** Sends body from the other client to the user of login. */
    private void send(LoginResp login, String body) {
        Message message = new Message(id(login) + "@" + XmppUtils.SERVER_NAME, Message.Type.chat);
        message.setBody(body);
        // other must already be connected and logged in, which only the messaging test does before
        // calling send.
        other.sendPacket(message);
    }

    /** Registers a user through the app's API with a first profile; the login stays stored. */
    private static LoginResp user(String password, String name) {
        LoginResp login = TestHost.signIn(password);
        try {
            // Wraps the checked failure of execute() so callers need not declare it; name becomes
            // the profile name that the list rows show.
            RetrofitClient.apiService().add_info(RequestParameters.addInfo(login.getData().getAccess_token(), id(login), name, "1", "其他")).execute();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return login;
    }

    /** a applies to b and b accepts, through the app's API calls. */
    private static void befriend(LoginResp a, LoginResp b) throws Exception {
        // Both calls go straight to the API, with b answering "1"; the application id comes from
        // the server's store, not from the response.
        RetrofitClient.apiService().friends_apply_add(RequestParameters.friends_apply_add(id(a), id(b))).execute();
        RetrofitClient.apiService().friends_apply_handle(RequestParameters.friends_apply_handle(id(b),
                TestHost.server().store.applies.get(0).id, "1")).execute();
    }

    /** Opens user's page and picks item from its title bar menu. */
    private static void pageMenu(LoginResp user, String item) {
        // The page is opened as whichever user was stored last, and the menu is used only once the
        // title bar's right view has become visible.
        Activity center = start(UserCenterActivity.class, new Intent().putExtra(UserCenterActivity.EXTRA_USER_ID, id(user)));
        View more = center.findViewById(R.id.layout_title_right1);
        TestHost.waitFor(() -> more.getVisibility() == View.VISIBLE);
        menu(center, item);
    }

    private static void use(LoginResp login, String password) {
        // Rewrites only the stored credentials and login; any open chat connection is left as it
        // is.
        Preferences.saveLoginInfo(app(), TestHost.user(login).telephone, password);
        Preferences.saveObject(app(), login);
    }

    private static String id(LoginResp login) {
        return login.getData().getAppuser_id();
    }

    private static ConnectionConfiguration config() {
        // The host comes from the xmpp.host system property, and port and domain from XmppUtils;
        // security mode disabled means the connection does not negotiate TLS.
        ConnectionConfiguration config = new ConnectionConfiguration(System.getProperty("xmpp.host"), XmppUtils.SERVER_PORT, XmppUtils.SERVER_NAME);
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        return config;
    }

    /**
     * Runs the main looper task by task, 16 ms of clock apart, until done holds and a second more
     * has passed: the pull-to-refresh animation that accepting starts re-posts itself at once
     * until its time is up, so idling alone would never end.
     */
    private static void frames(BooleanSupplier done) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 15000;
        // after counts only the passes on which done held, so the loop stops after 64 of them, 64
        // × 16 ms = 1024 ms of clock; a pass where done is false does not reset it.
        for (int after = 0; after < 64; after += done.getAsBoolean() ? 1 : 0) {
            // The 15 s limit uses wall-clock time, apart from the 16 ms clock steps.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // With nothing queued, the thread sleeps for real so that background work can post its
            // results.
            if (looper.isIdle()) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            } else {
                looper.runOneTask();
            }
            SystemClock.sleep(16);
        }
    }

    private static View row(ListView list, int i) {
        // Adds the header count so i counts data rows only, and builds a fresh row view each time
        // with no convertView.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    /** The visible texts of each row the list's adapter makes (headers left out). */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // Header and footer rows are both left out of the count.
        for (int i = 0; i < list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount(); i++) {
            rows.add(texts(row(list, i)));
        }
        return rows;
    }

    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        // Buttons are TextViews too, so a row's labels come out in layout order, each followed by
        // a space; e.g. a name view and two buttons give "张仲景 接受 拒绝 ". Hidden and empty views add
        // nothing.
        if (view instanceof TextView) return ((TextView) view).getText().length() == 0 ? "" : ((TextView) view).getText() + " ";
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }
}
