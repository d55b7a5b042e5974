/*
 * Drives the notice, settings, logout, share and help flows reached from tab 4 of MainActivity,
 * under Robolectric, against the stub server started before each test. Tests sign in through
 * TestHost where the flow needs a user. They click views and pick up each activity a click starts
 * with TestHost.next. They poll with TestHost.waitFor until asynchronous server answers land, and
 * only then assert. Server-side effects are read straight from the stub server's data and store,
 * and saved state through Preferences and TestHost.storedLogin.
 */
package com.dradazo.cmpp.notices;

import static com.dradazo.cmpp.TestHost.app;
import static com.dradazo.cmpp.TestHost.click;
import static com.dradazo.cmpp.TestHost.storedLogin;
import static com.dradazo.cmpp.TestHost.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.TestHost;
import com.dradazo.cmpp.chat.xmppmanager.XmppUtils;
import com.dradazo.cmpp.network.resp.SystemNewsResp.DataEntity.SysnewsEntity;
import com.dradazo.cmpp.network.resp.login.LoginResp;
import com.dradazo.cmpp.ui.activity.HelpActivity;
import com.dradazo.cmpp.ui.activity.LoginActivity;
import com.dradazo.cmpp.ui.activity.MainActivity;
import com.dradazo.cmpp.ui.activity.NoticeActivity;
import com.dradazo.cmpp.ui.activity.NoticeDetailActivity;
import com.dradazo.cmpp.ui.activity.ResetPasswordActivity;
import com.dradazo.cmpp.ui.activity.SettingActivity;
import com.dradazo.cmpp.ui.activity.WebViewActivity;
import com.dradazo.cmpp.view.SwitchButton;

import cmppserver.StubServer;

import org.jivesoftware.smack.XMPPConnection;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoticesTest {

    /**
     * Kept so tests can read the seeded notices and the per-user record of notices read.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestHost.server();
    }

    /**
     * Unread notices put a mark on tab 4. Opening each notice records it as read on the server, a
     * reloaded list shows it as read, and once every notice is read the mark is hidden.
     */
    @Test
    public void unreadNoticesMarkTheMoreTabUntilEachIsOpened() {
        LoginResp login = TestHost.signIn("secret1");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The mark view is looked up once; each waitFor below rereads its visibility.
        View mark = tab(main.get(), 4).findViewById(R.id.unreadImg);
        TestHost.waitFor(() -> mark.getVisibility() == View.VISIBLE);

        click(tab(main.get(), 4).findViewById(R.id.layout_message));
        NoticeActivity notices = TestHost.next(NoticeActivity.class);
        ListView list = notices.findViewById(R.id.listview);
        // The list holds count + 2 adapter positions, and the loop reads notices only from
        // positions 1 to count, leaving out the first and last positions.
        int count = server.data.getAsJsonArray("notices").size();
        TestHost.waitFor(() -> list.getAdapter().getCount() == count + 2);
        for (int position = 1; position <= count; position++) {
            SysnewsEntity notice = (SysnewsEntity) list.getAdapter().getItem(position);
            assertEquals(0, notice.getStatus());
            // A row view is built for the position so the click goes through the list's item-click
            // handling, which starts the detail screen that next() picks up.
            list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
            NoticeDetailActivity detail = TestHost.next(NoticeDetailActivity.class);
            assertEquals(notice.getTitle(), ((TextView) detail.findViewById(R.id.title)).getText().toString());
            assertEquals(notice.getContent(), ((TextView) detail.findViewById(R.id.content)).getText().toString());
            // The read state reaches the server asynchronously and is stored under the signed-in
            // user's id.
            TestHost.waitFor(() -> server.store.noticesRead.get(login.getData().getAppuser_id()).contains(notice.getSys_news_id()));
        }
        // A new NoticeActivity fetches the list again, so its status reflects what the server now
        // holds.
        ListView reloaded = Robolectric.buildActivity(NoticeActivity.class).setup().get().findViewById(R.id.listview);
        TestHost.waitFor(() -> reloaded.getAdapter().getCount() == count + 2);
        assertEquals(1, ((SysnewsEntity) reloaded.getAdapter().getItem(1)).getStatus());

        // The test expects the main screen to check unread notices again on resume and to hide the
        // mark once all are read.
        main.pause().resume();
        TestHost.waitFor(() -> mark.getVisibility() == View.GONE);
    }

    /**
     * Both switches start off. Each click flips a switch and saves its preference at once, and a
     * new SettingActivity reads both values back. The reset-password row opens its own screen.
     */
    @Test
    public void theSettingSwitchesSurviveARestart() {
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        SwitchButton notification = settings.get().findViewById(R.id.sb_message_notification);
        SwitchButton night = settings.get().findViewById(R.id.sb_nomessage);
        assertFalse(notification.isChecked());
        assertFalse(night.isChecked());
        notification.performClick();
        night.performClick();
        assertTrue(Preferences.isNotification(app()));
        assertTrue(Preferences.isNight(app()));
        // The first instance is fully destroyed, so the second one can only get the values from
        // preferences.
        settings.pause().stop().destroy();

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((SwitchButton) again.findViewById(R.id.sb_message_notification)).isChecked());
        assertTrue(((SwitchButton) again.findViewById(R.id.sb_nomessage)).isChecked());
        // Turning off only the night switch leaves notification on, so the two values are stored
        // separately.
        again.findViewById(R.id.sb_nomessage).performClick();
        assertFalse(Preferences.isNight(app()));
        assertTrue(Preferences.isNotification(app()));

        again.findViewById(R.id.reset_password).performClick();
        TestHost.next(ResetPasswordActivity.class);
    }

    /**
     * Logging out from settings clears the stored login and disconnects the chat connection. It
     * also finishes the settings screen and starts LoginActivity as a new, cleared task.
     */
    @Test
    public void logOutDropsTheLoginAndTheChatConnection() {
        TestHost.signIn("secret1");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestHost.waitFor(() -> XmppUtils.getInstance().isLogin());
        // The connection is captured while signed in, so the same object can be checked after
        // logout.
        XMPPConnection connection = XmppUtils.getInstance().getConnection();

        click(tab(main.get(), 4).findViewById(R.id.iv_setting));
        SettingActivity settings = TestHost.next(SettingActivity.class);
        // The main screen is paused while settings is in front, so the resume() below follows the
        // usual lifecycle order.
        main.pause();
        click(settings.findViewById(R.id.btn_out));

        assertNull(storedLogin());
        assertFalse(connection.isConnected());
        assertTrue(settings.isFinishing());
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // getFlags is compared whole, so an extra flag on the intent would fail this check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());

        main.resume();
        assertEquals("还未登录，请登录", ((TextView) tab(main.get(), 4).findViewById(R.id.tv_nickname)).getText().toString());
    }

    /**
     * Signed out, the share row opens login for a result. Signed in, it shows a four-item sheet.
     * The first item starts a chooser wrapping an ACTION_SEND intent with a fixed subject, shows a
     * success toast, and the sheet's dialog fragment then goes away.
     */
    @Test
    public void shareTheAppFromTheMoreTab() {
        MainActivity signedOut = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(tab(signedOut, 4).findViewById(R.id.layout_my_share));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(signedOut).getNextStartedActivityForResult().intent.getComponent().getClassName());

        TestHost.signIn("secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(tab(main, 4).findViewById(R.id.layout_my_share));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup items = sheet.findViewById(R.id.lLayout_content);
        // The sheet's content has four children, and only the first one is exercised.
        assertEquals(4, items.getChildCount());
        assertEquals("分享到微信", ((TextView) items.getChildAt(0)).getText().toString());
        click(items.getChildAt(0));

        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("最权威的中药炮制和临床方剂学知识，邀请你一起来体验！", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the line after the final newline of the shared text is fixed by this check.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttp://appstore.huawei.com/app/C10813748"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The sheet is a support DialogFragment, so the test waits until none is left in the
        // fragment manager.
        TestHost.waitFor(() -> main.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof android.support.v4.app.DialogFragment));
    }

    /**
     * The agreement link in Help opens WebViewActivity with the terms title and a page bundled in
     * the app's assets.
     */
    @Test
    public void helpOpensTheTermsInTheWebPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(tab(main, 4).findViewById(R.id.layout_my_help));
        HelpActivity help = TestHost.next(HelpActivity.class);
        click(help.findViewById(R.id.tv_agreement));
        WebViewActivity page = TestHost.next(WebViewActivity.class);
        assertEquals("服务条款", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The WebView shadow records the last loaded URL without rendering the page.
        assertEquals("file:///android_asset/agreement.html", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
