// Stand-in backend: a user's profile (one's own, as the app keeps its login, or another user's
// public page with counts and latest posts), profile edits, following, reporting and the
// certification application with its state.
package cmppserver;

import static cmppserver.StubServer.fail;
import static cmppserver.StubServer.obj;
import static cmppserver.StubServer.ok;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ProfileApi {

    /** The certification types by ca_type 1 to 6, as CertificationStepOneActivity lists them. */
    static final String[] CA_TYPES = {"执业医师(包含助理执业医师)", "执业药师", "医护工作人员",
            "相关执业资格人员", "医药学院师生证", "实名认证"};

    ProfileApi(final StubServer s) {
        s.route("appuser/user_info", r -> {
            String target = r.p("target_id");
            if (target == null || target.isEmpty()) {
                User user = r.user();
                return ok(info(s, user, user, true));
            }
            User user = s.users.get(target);
            return user == null ? fail("用户不存在") : ok(info(s, user, r.viewer(), false));
        });
        s.route("appuser/modify_userinfo", r -> {
            User user = r.user();
            for (String key : new String[] {"name", "headimg_mid", "sex", "identity", "description", "wechat", "qq", "location"}) {
                if (r.p(key) != null) set(user, key, r.p(key));
            }
            return obj("code", 200, "msg", "修改成功");
        });
        s.route("appuser/modify_property", r -> {
            User user = r.viewer();
            if (user == null) return fail("用户不存在");
            if (!set(user, r.p("property_name"), r.p("property_value"))) return fail("无法修改该项");
            return obj("code", 200, "msg", "修改成功");
        });
        s.route("appuser/attented", r -> {
            User user = r.user();
            User target = s.users.get(r.p("focused_user_id"));
            if (target == null) return fail("用户不存在");
            if (target == user) return fail("不能关注自己");
            Set<String> follows = Store.set(s.store.follows, user.appuser_id);
            if ("0".equals(r.p("status"))) {
                if (!follows.add(target.appuser_id)) return fail("已关注该用户");
                return obj("code", 200, "msg", "关注成功");
            }
            if (!follows.remove(target.appuser_id)) return fail("未关注该用户");
            return obj("code", 200, "msg", "已取消关注");
        });
        s.route("appuser/report", r -> {
            r.user();
            User target = s.users.get(r.p("id"));
            if (target == null) return fail("用户不存在");
            target.reports++;
            return obj("code", 200, "msg", "举报成功");
        });
        s.route("appuser/verify_user", r -> {
            User user = r.user();
            user.ca_type = r.i("ca_type", 0);
            user.image_mids = r.p("image_mids");
            user.ca_status = user.ca_status == 2 ? 3 : 1;
            return ok();
        });
        s.route("appuser/verify_info", r -> {
            User user = r.viewer();
            if (user == null) return fail("用户不存在");
            return ok(obj("ca_typeString", typeString(user), "ca_status", user.ca_status, "image_mids", user.image_mids));
        });
    }

    /** Sets one profile field by its name; a null value clears it. False for an unknown name. */
    private static boolean set(User user, String name, String value) {
        switch (String.valueOf(name)) {
            case "name": user.name = value; break;
            case "headimg_mid": user.headimg_mid = value; break;
            case "sex": user.sex = value == null ? 0 : Integer.parseInt(value); break;
            case "identity": user.identity = value; break;
            case "description": user.description = value; break;
            case "wechat": user.wechat = value; break;
            case "qq": user.qq = value; break;
            case "location": user.location = value; break;
            default: return false;
        }
        return true;
    }

    private static String typeString(User user) {
        return user.ca_type >= 1 && user.ca_type <= CA_TYPES.length ? CA_TYPES[user.ca_type - 1] : null;
    }

    /** UserInfoResp's data for user as viewer sees it; own (the signed-in user) adds the token. */
    private static Map<String, Object> info(StubServer s, User user, User viewer, boolean own) {
        int agree = 0, collect = 0, comment = 0, share = 0, topics = 0;
        List<Object> articleList = new ArrayList<>(), topicList = new ArrayList<>();
        for (Store.Post post : s.store.posts) {
            if (post.type == Store.TOPIC && post.attends.contains(user.appuser_id)) topics++;
            if (post.author != user || post.draft) continue;
            agree += post.rates.size();
            collect += post.favourites.size();
            comment += post.comments.size();
            share += post.shares;
            if (post.anonymous && !own) continue;
            if (post.type == Store.ARTICLE && articleList.size() < 3) {
                articleList.add(obj("article_id", post.id, "article_title", post.title));
            } else if (post.type == Store.TOPIC && topicList.size() < 3) {
                topicList.add(obj("topic_id", post.id, "topic_title", post.title));
            }
        }
        int followers = 0;
        for (Map.Entry<String, Set<String>> e : s.store.follows.entrySet()) {
            if (e.getValue().contains(user.appuser_id)) followers++;
        }
        Map<String, Object> data = obj("appuser_id", user.appuser_id, "name", user.name,
                "avatar", user.headimg_mid == null ? null : StubServer.IMAGE_PREFIX + user.headimg_mid,
                "headimg_mid", user.headimg_mid, "sex", user.sex, "identity", user.identity,
                "ca_status", user.ca_status, "ca_typeString", typeString(user),
                "is_focus", viewer != null && Store.set(s.store.follows, viewer.appuser_id).contains(user.appuser_id),
                "agree_count", agree, "collect_count", collect, "comment_count", comment, "share_count", share,
                "description", user.description, "location", user.location, "wechat", user.wechat, "qq", user.qq,
                "qr_url", null, "focus_topic_count", topics,
                "focus_person_count", Store.set(s.store.follows, user.appuser_id).size(),
                "focused_count", followers, "articles", articleList, "topics", topicList);
        if (own) data.put("access_token", user.access_token);
        return data;
    }
}
