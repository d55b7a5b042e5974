// Stand-in backend: the home feed (every published post, knowledge included, newest first), the
// Discover tab's recommended articles, topics and users, and the system notices of data.json
// with each user's read state.
package cmppserver;

import static cmppserver.StubServer.fail;
import static cmppserver.StubServer.obj;
import static cmppserver.StubServer.ok;
import static cmppserver.StubServer.page;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

class HomeApi {

    HomeApi(final StubServer s) {
        s.route("home/recommends", r -> {
            User viewer = r.viewer();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Post p : visible(s, viewer, 0)) {
                list.add(obj("id", p.id, "type", p.type, "title", p.title,
                        "author", p.author == null ? "知识库" : p.anonymous ? "匿名" : p.author.name,
                        "content", p.content, "publish_time", p.publish_time, "like_count", p.rates.size(),
                        "view_count", p.views, "has_focus", has(viewer, p.type == Store.TOPIC ? p.attends : p.favourites)));
            }
            return ok(obj("recommends", page(list, r)));
        });
        s.route("article/recommends", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Post p : visible(s, r.viewer(), Store.ARTICLE)) {
                list.add(obj("id", p.id, "title", p.title, "logo", logo(p), "has_favoriate", has(r.viewer(), p.favourites)));
            }
            return ok(obj("articles", page(list, r)));
        });
        s.route("topic/recommends", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Post p : visible(s, r.viewer(), Store.TOPIC)) {
                list.add(obj("id", p.id, "title", p.title, "logo", logo(p), "has_attended", has(r.viewer(), p.attends)));
            }
            return ok(obj("topics", page(list, r)));
        });
        s.route("appuser/recommend_users", r -> {
            User viewer = r.viewer();
            List<Map<String, Object>> list = new ArrayList<>();
            for (User u : s.users.values()) {
                if (u == viewer) continue;
                list.add(0, obj("user_id", u.appuser_id, "name", u.name,
                        "avatar_url", u.headimg_mid == null ? null : StubServer.IMAGE_PREFIX + u.headimg_mid,
                        "has_attended", viewer != null && Store.set(s.store.follows, viewer.appuser_id).contains(u.appuser_id)));
            }
            return ok(obj("users", list));
        });
        s.route("sys_news", r -> {
            Set<String> read = Store.set(s.store.noticesRead, r.p("appuser_id"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.data.getAsJsonArray("notices")) {
                JsonObject notice = e.getAsJsonObject().deepCopy();
                notice.addProperty("status", read.contains(notice.get("sys_news_id").getAsString()) ? 1 : 0);
                list.add(notice);
            }
            return ok(obj("sysnews", page(list, r)));
        });
        s.route("sys_news/detail", r -> {
            for (JsonElement e : s.data.getAsJsonArray("notices")) {
                if (e.getAsJsonObject().get("sys_news_id").getAsString().equals(r.p("sys_news_id"))) {
                    Store.set(s.store.noticesRead, r.p("appuser_id")).add(r.p("sys_news_id"));
                    return ok(e);
                }
            }
            return fail("通知不存在");
        });
        s.route("sys_news/check", r -> {
            Set<String> read = Store.set(s.store.noticesRead, r.user().appuser_id);
            for (JsonElement e : s.data.getAsJsonArray("notices")) {
                if (!read.contains(e.getAsJsonObject().get("sys_news_id").getAsString())) return ok(true);
            }
            return ok(false);
        });
    }

    /** Published posts of type (0: every type) that viewer has not shielded, newest first. */
    private static List<Store.Post> visible(StubServer s, User viewer, int type) {
        List<Store.Post> list = new ArrayList<>();
        for (Store.Post p : s.store.posts) {
            if (p.draft || type != 0 && p.type != type || has(viewer, p.shields)) continue;
            list.add(p);
        }
        return list;
    }

    private static boolean has(User viewer, Set<String> ids) {
        return viewer != null && ids.contains(viewer.appuser_id);
    }

    /** The first image of an article's or topic's content blocks, or null. */
    private static String logo(Store.Post p) {
        if (p.content == null) return null;
        for (JsonElement block : new JsonParser().parse(p.content).getAsJsonArray()) {
            if (block.getAsJsonObject().get("type").getAsInt() == 2) {
                return StubServer.IMAGE_PREFIX + block.getAsJsonObject().get("content").getAsString();
            }
        }
        return null;
    }
}
