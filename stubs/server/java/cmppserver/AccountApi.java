// Stand-in backend: SMS codes, register, log in, first profile, forgotten and changed password.
// Each registered user also gets an account (appuser_id, password) on the chat server, as the
// app logs in there with them.
package cmppserver;

import static cmppserver.StubServer.fail;
import static cmppserver.StubServer.obj;
import static cmppserver.StubServer.ok;

import java.util.Map;
import java.util.Random;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;

class AccountApi {

    private final Map<String, String> codes;
    private final Random random = new Random();

    AccountApi(final StubServer s) {
        codes = s.smsCodes;
        s.route("appuser/send_sms", r -> {
            String phone = r.p("telephone");
            boolean known = byPhone(s, phone) != null;
            if ("1".equals(r.p("type")) && known) return fail("该手机号已注册");
            if ("2".equals(r.p("type")) && !known) return fail("该手机号未注册");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            System.out.println("[stand-in] SMS code for " + phone + ": " + code);
            return ok();
        });
        s.route("appuser/register", r -> {
            String phone = r.p("telephone");
            if (byPhone(s, phone) != null) return fail("该手机号已注册");
            if (!checkCode(phone, r.p("verify_code"))) return fail("验证码错误");
            User user = new User();
            user.appuser_id = StubServer.newId();
            user.telephone = phone;
            user.name = phone;
            user.password = r.p("password");
            user.access_token = StubServer.newId();
            xmpp(user.appuser_id, null, user.password);
            s.users.put(user.appuser_id, user);
            return ok(login(user));
        });
        s.route("appuser/login", r -> {
            User user = byPhone(s, r.p("telephone"));
            if (user == null || !user.password.equals(r.p("password"))) return fail("用户名或密码错误");
            user.access_token = StubServer.newId();
            return ok(login(user));
        });
        s.route("appuser/add_info", r -> {
            User user = r.user();
            user.name = r.p("name");
            user.sex = Integer.parseInt(r.p("sex"));
            user.identity = r.p("identity");
            return ok();
        });
        s.route("appuser/forget_password", r -> {
            User user = byPhone(s, r.p("telephone"));
            if (user == null) return fail("该手机号未注册");
            if (!checkCode(user.telephone, r.p("verify_code"))) return fail("验证码错误");
            xmpp(user.appuser_id, user.password, r.p("new_password"));
            user.password = r.p("new_password");
            return ok();
        });
        s.route("appuser/reset_password", r -> {
            User user = r.user();
            if (!user.password.equals(r.p("old_password"))) return fail("原密码错误");
            xmpp(user.appuser_id, user.password, r.p("new_password"));
            user.password = r.p("new_password");
            return ok();
        });
    }

    static User byPhone(StubServer s, String phone) {
        for (User user : s.users.values()) {
            if (user.telephone.equals(phone)) return user;
        }
        return null;
    }

    private boolean checkCode(String phone, String code) {
        boolean ok = code != null && code.equals(codes.get(phone));
        if (ok) codes.remove(phone);
        return ok;
    }

    /** The user as the app keeps its login (LoginResp's data). */
    static Map<String, Object> login(User u) {
        return obj("appuser_id", u.appuser_id, "access_token", u.access_token, "name", u.name,
                "avatar", u.headimg_mid == null ? null : StubServer.IMAGE_PREFIX + u.headimg_mid,
                "headimg_mid", u.headimg_mid, "sex", String.valueOf(u.sex), "identity", u.identity,
                "wechat", u.wechat, "qq", u.qq, "describe", u.description, "location", u.location,
                "ca_status", u.ca_status);
    }

    /** Makes the chat account (oldPassword null) or changes its password. */
    private static void xmpp(String user, String oldPassword, String password) throws XMPPException {
        ConnectionConfiguration config = new ConnectionConfiguration(
                System.getProperty("xmpp.host", "127.0.0.1"), 5222, "203.0.113.10");
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        XMPPConnection connection = new XMPPConnection(config);
        connection.connect();
        try {
            if (oldPassword == null) {
                connection.getAccountManager().createAccount(user, password);
            } else {
                connection.login(user, oldPassword, "stand-in");
                connection.getAccountManager().changePassword(password);
            }
        } finally {
            connection.disconnect();
        }
    }
}
