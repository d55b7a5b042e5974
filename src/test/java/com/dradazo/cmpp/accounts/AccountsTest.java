/*
 * Drives the account screens of the app under Robolectric against the server that
 * TestHost.server() exposes: registering, logging in, refused input, password reset and change,
 * token loss and the chat-reconnecting job. Each test types into real activities and clicks, then
 * checks what the screens show (toasts, the next started activity) and what the server's users and
 * smsCodes maps and the app's Preferences now hold. assertChatLogin ties a successful login to the
 * chat side: connected as the user's appuser_id, XmppService started and MyJobService scheduled.
 * The static phones counter is shared by all tests in a run, and tearDown closes the chat
 * connection after each one.
 */
package com.dradazo.cmpp.accounts;

import static com.dradazo.cmpp.TestHost.app;
import static com.dradazo.cmpp.TestHost.click;
import static com.dradazo.cmpp.TestHost.signOut;
import static com.dradazo.cmpp.TestHost.storedLogin;
import static com.dradazo.cmpp.TestHost.toast;
import static com.dradazo.cmpp.TestHost.type;
import static com.dradazo.cmpp.TestHost.user;
import static com.dradazo.cmpp.TestHost.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobScheduler;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.TestHost;
import com.dradazo.cmpp.chat.service.XmppService;
import com.dradazo.cmpp.chat.xmppmanager.XmppUtils;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.login.LoginResp;
import com.dradazo.cmpp.service.MyJobService;
import com.dradazo.cmpp.ui.activity.CommonWebViewActivity;
import com.dradazo.cmpp.ui.activity.CompleteRegisterActivity;
import com.dradazo.cmpp.ui.activity.ForgetPasswordActivity;
import com.dradazo.cmpp.ui.activity.LoginActivity;
import com.dradazo.cmpp.ui.activity.MainActivity;
import com.dradazo.cmpp.ui.activity.MyFriendsActivity;
import com.dradazo.cmpp.ui.activity.RegisterActivity;
import com.dradazo.cmpp.ui.activity.ResetPasswordActivity;

import cmppserver.User;

import org.jivesoftware.smack.XMPPConnection;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * Seeds an 11-digit number that differs between runs and leaves 1000 numbers of room for the
     * ++phones in each test; e.g. with currentTimeMillis() % 100000 = 12345 it starts at
     * 15812345000, and the first test gets 15812345001. The largest possible seed, 15899999000,
     * still has 11 digits, which registration requires.
     */
    private static long phones = 15800000000L + System.currentTimeMillis() % 100000 * 1000;

    @Before
    public void setUp() {
        // The tests later read users, smsCodes and store from this same TestHost.server(), and it
        // is reached before any activity is built.
        TestHost.server();
    }

    /** Drops the chat login as SettingActivity's log-out does, so each test starts signed out of chat. */
    @After
    public void tearDown() {
        // The connection may be null or already closed, so both are checked before disconnecting.
        XMPPConnection connection = XmppUtils.getInstance().getConnection();
        if (connection != null && connection.isConnected()) {
            connection.disconnect();
        }
    }

    @Test
    public void registerThenLogInAsThatUser() {
        Application app = app();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String phone = String.valueOf(++phones);
        type(register, R.id.et_username, phone);
        Button sendCode = register.findViewById(R.id.tv_send_code);
        // Sending fills server().smsCodes for this phone, which is read back below instead of an
        // SMS; on success the button is disabled and shows a countdown that starts at 59 s.
        click(sendCode);
        toast("验证码发送成功，请查看短信");
        assertFalse(sendCode.isClickable());
        assertEquals("59s后重新获取", sendCode.getText().toString());

        // The terms screen gets its text loaded as data rather than from a URL, which is why
        // getLastLoadDataWithBaseURL is checked.
        click(register.findViewById(R.id.tv_rule));
        CommonWebViewActivity terms = TestHost.next(CommonWebViewActivity.class);
        assertEquals("服务条款", ((TextView) terms.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shadowOf((android.webkit.WebView) terms.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data
                .contains("即表示您同意遵守本条款"));

        type(register, R.id.et_code, TestHost.server().smsCodes.get(phone));
        type(register, R.id.et_password, "abc12345");
        type(register, R.id.et_password_confirm, "abc12345");
        // The agreement must be ticked, or the register button is refused with the terms toast, as
        // the last case of the next test shows.
        click(register.findViewById(R.id.agreeLayout));
        click(register.findViewById(R.id.btn_register));
        // Registering also logs in; waitForStart lets that finish before the toast and Preferences
        // are read.
        waitForStart();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The account is looked up by phone because the test cannot know which appuser_id the
        // server assigned.
        User user = byPhone(phone);
        assertEquals(user.appuser_id, Preferences.getAppUserId(app));
        assertChatLogin(user);

        CompleteRegisterActivity complete = TestHost.next(CompleteRegisterActivity.class);
        type(complete, R.id.et_old, "李时珍");
        click(complete.findViewById(R.id.gender_girl));
        click(complete.findViewById(R.id.role_zhiyeyaoshi));
        click(complete.findViewById(R.id.btn_compelete_register));
        // user is the server's own object, so the fields CompleteRegisterActivity saved are
        // visible on it directly; sex 2 follows from choosing gender_girl.
        assertStarted(MainActivity.class);
        assertEquals("李时珍", user.name);
        assertEquals(2, user.sex);
        assertEquals("执业药师", user.identity);

        // Chat is disconnected by hand before signOut, so the login below has to build a fresh
        // chat connection for assertChatLogin to see.
        tearDown();
        signOut();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, phone);
        type(login, R.id.et_password, "abc12345");
        click(login.findViewById(R.id.btn_login));
        assertStarted(MainActivity.class);
        // storedLogin() gives the LoginResp the app kept; its token must equal the one the server
        // holds for the user.
        LoginResp stored = storedLogin();
        assertEquals(user.access_token, stored.getData().getAccess_token());
        assertEquals("李时珍", stored.getData().getName());
        assertChatLogin(user);
    }

    @Test
    public void registerRefusesEachBadInputAndAWrongSmsCode() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String phone = String.valueOf(++phones);
        // Each row holds phone, code, password, confirmation and the expected toast; every row
        // fixes the field the one before failed on, so the checks follow the order the screen
        // validates in. The last row is complete, but the agreement is not ticked yet.
        String[][] cases = {
                {"", "", "", "", "手机号不能为空"},
                {"1380013800", "", "", "", "请输入11位手机号"},
                {"1380013800a", "", "", "", "请输入正确的手机号"},
                {phone, "", "", "", "验证码不能为空"},
                {phone, "123456", "abc12", "abc12", "密码不能少于6位"},
                {phone, "123456", "abc12345", "abc12346", "两次输入的密码不一致"},
                {phone, "123456", "abc12345", "abc12345", "请同意服务条款使用手册"},
        };
        // Every field is overwritten on each pass, so an empty string clears what the previous row
        // typed.
        for (String[] c : cases) {
            type(register, R.id.et_username, c[0]);
            type(register, R.id.et_code, c[1]);
            type(register, R.id.et_password, c[2]);
            type(register, R.id.et_password_confirm, c[3]);
            click(register.findViewById(R.id.btn_register));
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }

        click(register.findViewById(R.id.tv_send_code));
        // Sending is asynchronous, so the code is awaited on the server before it is read.
        TestHost.waitFor(() -> TestHost.server().smsCodes.get(phone) != null);
        String code = TestHost.server().smsCodes.get(phone);
        // Always types a code other than the sent one: "000000", or "000001" when the sent code is
        // "000000".
        type(register, R.id.et_code, code.equals("000000") ? "000001" : "000000");
        click(register.findViewById(R.id.agreeLayout));
        click(register.findViewById(R.id.btn_register));
        toast("验证码错误");
        // The refused registration must leave no account on the server and start no activity.
        assertNull(byPhone(phone));
        assertNull(shadowOf(app()).peekNextStartedActivity());
    }

    @Test
    public void wrongPasswordIsRefusedWithItsMessage() {
        Application app = app();
        // TestHost.signIn gives a signed-in account with this password; its phone is read back
        // from Preferences before signOut.
        TestHost.signIn("abc12345");
        String phone = Preferences.getUsername(app);
        signOut();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, phone);
        type(login, R.id.et_password, "abc12346");
        click(login.findViewById(R.id.btn_login));
        toast("用户名或密码错误");
        // A refused login must neither mark the app logged in nor log in to chat.
        assertFalse(Preferences.isLoginSuccess(app));
        assertFalse(XmppUtils.getInstance().isLogin());
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        Application app = app();
        TestHost.signIn("abc12345");
        String phone = Preferences.getUsername(app);
        signOut();
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.et_username, phone);
        click(forget.findViewById(R.id.tv_send_code));
        TestHost.waitFor(() -> TestHost.server().smsCodes.get(phone) != null);
        type(forget, R.id.et_code, TestHost.server().smsCodes.get(phone));
        type(forget, R.id.et_password, "new12345");
        type(forget, R.id.et_password_confirm, "new12345");
        click(forget.findViewById(R.id.btn_compelete));
        // The activity finishes after the reset request, so waiting on isFinishing puts the
        // password check after the server has handled it.
        TestHost.waitFor(forget::isFinishing);
        assertEquals("new12345", byPhone(phone).password);

        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone, "new12345");
        assertStarted(MainActivity.class);
        assertChatLogin(byPhone(phone));
    }

    @Test
    public void changedPasswordNeedsAFreshLogin() {
        Application app = app();
        LoginResp signed = TestHost.signIn("abc12345");
        String phone = Preferences.getUsername(app);
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(reset, R.id.et_old, "abc12345");
        type(reset, R.id.et_new, "new12345");
        type(reset, R.id.et_new_confirm, "new12345");
        click(reset.findViewById(R.id.btn_confirm));
        TestHost.waitFor(reset::isFinishing);
        // user(signed) is the server's User for this sign-in, whose password must already be the
        // new one.
        assertEquals("new12345", user(signed).password);
        // The change drops the stored login but keeps the new password in Preferences, and
        // LoginActivity is opened next.
        assertNull(storedLogin());
        assertEquals("new12345", Preferences.getPassword(app));

        LoginActivity login = TestHost.next(LoginActivity.class);
        // On the same screen the old password must now be refused before the new one is accepted.
        logIn(login, phone, "abc12345");
        toast("用户名或密码错误");
        logIn(login, phone, "new12345");
        assertStarted(MainActivity.class);
        assertChatLogin(byPhone(phone));
    }

    @Test
    public void tokenLossDropsTheLoginAndOpensTheLoginScreen() throws Exception {
        Application app = app();
        TestHost.signIn("abc12345");
        String phone = Preferences.getUsername(app);
        // Logging in through the screen connects chat and schedules the job before the token is
        // lost.
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone, "abc12345");
        assertStarted(MainActivity.class);
        assertChatLogin(byPhone(phone));
        // The same account logs in on another device: the token this one keeps is no longer valid.
        RetrofitClient.apiService().login(RequestParameters.login(phone, "abc12345")).execute();

        // Opening MyFriendsActivity with the stale token stored is what the lines below react to:
        // stored login cleared, all pending jobs cancelled and LoginActivity opened with classname
        // "from_invalid_token".
        Robolectric.buildActivity(MyFriendsActivity.class).setup();
        waitForStart();
        assertNull(storedLogin());
        assertTrue(LoginActivity.mJobScheduler.getAllPendingJobs().isEmpty());
        Intent opened = shadowOf(app).peekNextStartedActivity();
        assertEquals("from_invalid_token", opened.getStringExtra("classname"));

        LoginActivity login = TestHost.next(LoginActivity.class);
        logIn(login, phone, "abc12345");
        TestHost.waitFor(login::isFinishing);
        // Opened for an invalid token, LoginActivity finishes with RESULT_OK after the login
        // instead of staying open.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(Preferences.isLoginSuccess(app));
        assertChatLogin(byPhone(phone));
    }

    @Test
    public void jobLogsBackInToChatWhenTheConnectionIsLost() {
        LoginResp signed = TestHost.signIn("abc12345");
        // Signed in through the API only, so there is no chat login yet for the job to restore.
        assertFalse(XmppUtils.getInstance().isLogin());
        MyJobService job = Robolectric.buildService(MyJobService.class).create().get();
        // The first call returns true and ends with XmppService started and chat logged in as this
        // user; the second call returns false because chat is logged in by then.
        assertTrue(job.onStartJob(null));
        TestHost.waitFor(() -> shadowOf(app()).peekNextStartedService() != null);
        assertTrue(XmppUtils.getInstance().getConnection().getUser().startsWith(signed.getData().getAppuser_id() + "@"));
        assertEquals(XmppService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        assertFalse(job.onStartJob(null));
    }

    /**
     * Types over whatever the fields hold, so one LoginActivity can take several attempts.
     */
    private static void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.et_username, phone);
        type(login, R.id.et_password, password);
        click(login.findViewById(R.id.btn_login));
    }

    /** The app logged in to chat as user, went online, started XmppService and scheduled MyJobService. */
    private static void assertChatLogin(User user) {
        Application app = app();
        assertTrue(XmppUtils.getInstance().isLogin());
        assertTrue(XmppUtils.getInstance().getConnection().getUser().startsWith(user.appuser_id + "@"));
        // getNextStartedService consumes the started intent, so each call checks a newer start;
        // MyJobService is expected under job id 1.
        assertEquals(XmppService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(MyJobService.class.getName(), jobs.getPendingJob(1).getService().getClassName());
    }

    private static void assertStarted(Class<? extends Activity> type) {
        waitForStart();
        // getNextStartedActivity consumes the intent, so successive assertStarted calls check
        // successive starts.
        assertEquals(type.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    private static User byPhone(String phone) {
        // A linear scan over the server's users; it returns null when no user has that phone,
        // which the refusal test relies on.
        for (User user : TestHost.server().users.values()) {
            if (user.telephone.equals(phone)) return user;
        }
        return null;
    }
}
