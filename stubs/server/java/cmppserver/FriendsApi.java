// Stand-in backend: friend lists, friend applications and the black list.
package cmppserver;

import static cmppserver.StubServer.fail;
import static cmppserver.StubServer.obj;
import static cmppserver.StubServer.ok;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

class FriendsApi {

    FriendsApi(final StubServer s) {
        final Store store = s.store;
        // status 1: the user's friends; 2: the users the user follows.
        s.route("friends/listFriends", r -> {
            User user = r.user();
            Set<String> ids = Store.set("2".equals(r.p("status")) ? store.follows : store.friends, user.appuser_id);
            List<Map<String, Object>> users = new ArrayList<>();
            for (String id : ids) {
                User u = s.users.get(id);
                users.add(obj("appuser_id", u.appuser_id, "name", u.name == null ? u.telephone : u.name,
                        "avatar_url", u.headimg_mid == null ? null : StubServer.IMAGE_PREFIX + u.headimg_mid));
            }
            return ok(obj("users", users));
        });
        // status 1 makes the two users friends, any other ends it.
        s.route("friends/addFriends", r -> {
            User user = r.user();
            User other = s.users.get(r.p("appuser_id2"));
            if (other == null) return fail("用户不存在");
            befriend(store, user, other, "1".equals(r.p("status")));
            return ok();
        });
        s.route("friends/black", r -> {
            User user = r.user();
            User other = s.users.get(r.p("appuser_id2"));
            if (other == null) return fail("用户不存在");
            Store.set(store.blacks, user.appuser_id).add(other.appuser_id);
            befriend(store, user, other, false);
            return obj("code", 200, "msg", "已加入黑名单");
        });
        s.route("friends_apply/add", r -> {
            User user = r.viewer();
            User other = s.users.get(r.p("appuser_id2"));
            if (user == null || other == null) return fail("用户不存在");
            if (user == other) return fail("不能添加自己为好友");
            if (Store.set(store.friends, user.appuser_id).contains(other.appuser_id)) return fail("你们已经是好友");
            if (Store.set(store.blacks, other.appuser_id).contains(user.appuser_id)) return fail("对方拒绝添加好友");
            for (Store.Apply apply : store.applies) {
                if (apply.from == user && apply.to == other && apply.status == 0) return fail("已发送过好友申请，请等待对方处理");
            }
            Store.Apply apply = new Store.Apply();
            apply.from = user;
            apply.to = other;
            store.applies.add(0, apply);
            return obj("code", 200, "msg", "好友申请已发送");
        });
        s.route("friends_apply/list", r -> {
            User user = r.viewer();
            List<Map<String, Object>> applys = new ArrayList<>();
            for (Store.Apply apply : store.applies) {
                if (apply.to != user) continue;
                User u = apply.from;
                applys.add(obj("friends_apply_id", apply.id, "name", u.name == null ? u.telephone : u.name,
                        "headimg_mid", u.headimg_mid == null ? null : StubServer.IMAGE_PREFIX + u.headimg_mid,
                        "status", apply.status));
            }
            return ok(obj("applys", StubServer.page(applys, r)));
        });
        // status 1 accepts, 2 refuses.
        s.route("friends_apply/handle", r -> {
            User user = r.viewer();
            for (Store.Apply apply : store.applies) {
                if (!apply.id.equals(r.p("freinds_apply_id"))) continue;
                if (apply.to != user) return fail("无权处理该申请");
                if (apply.status != 0) return fail("该申请已处理");
                apply.status = "1".equals(r.p("status")) ? 1 : 2;
                if (apply.status == 1) befriend(store, user, apply.from, true);
                return ok();
            }
            return fail("申请不存在");
        });
    }

    private static void befriend(Store store, User a, User b, boolean on) {
        if (on) {
            Store.set(store.friends, a.appuser_id).add(b.appuser_id);
            Store.set(store.friends, b.appuser_id).add(a.appuser_id);
        } else {
            Store.set(store.friends, a.appuser_id).remove(b.appuser_id);
            Store.set(store.friends, b.appuser_id).remove(a.appuser_id);
        }
    }
}
