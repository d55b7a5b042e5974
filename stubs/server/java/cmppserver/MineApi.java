// Stand-in backend: the user's lists: published articles and topics (also another user's, then
// without the anonymous ones), favourite articles and knowledge entries, followed users and
// topics, and recently opened posts.
package cmppserver;

import static cmppserver.StubServer.fail;
import static cmppserver.StubServer.obj;
import static cmppserver.StubServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class MineApi {

    MineApi(final StubServer s) {
        s.route("appuser/my_publish_article", r -> published(s, r, Store.ARTICLE, "articles"));
        s.route("appuser/my_publish_topic", r -> published(s, r, Store.TOPIC, "topics"));
        s.route("appuser/my_favoriate_article", r -> {
            User user = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Post p : s.store.posts(Store.ARTICLE)) {
                if (p.favourites.contains(user.appuser_id)) {
                    list.add(obj("id", p.id, "title", p.title, "content", text(p), "author", p.anonymous ? "匿名" : p.author.name,
                            "view_count", p.views, "rate_count", p.rates.size()));
                }
            }
            return ok(obj("articles", list));
        });
        s.route("appuser/my_favoriate_knowledge", r -> {
            User user = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Post p : s.store.posts(Store.KNOWLEDGE)) {
                if (p.favourites.contains(user.appuser_id)) {
                    list.add(obj("id", p.id, "title", p.title, "content", text(p), "type", 1));
                }
            }
            return ok(obj("knowledges", list));
        });
        s.route("appuser/my_attend_users", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : Store.set(s.store.follows, r.user().appuser_id)) {
                User u = s.users.get(id);
                list.add(obj("user_id", u.appuser_id, "name", u.name,
                        "avatar_url", u.headimg_mid == null ? null : StubServer.IMAGE_PREFIX + u.headimg_mid));
            }
            return ok(obj("users", list));
        });
        s.route("appuser/my_attend_topics", r -> {
            User user = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Post p : s.store.posts(Store.TOPIC)) {
                if (p.attends.contains(user.appuser_id)) {
                    list.add(obj("id", p.id, "title", p.title, "user_name", p.anonymous ? "匿名" : p.author.name,
                            "view_count", p.views, "rate_count", p.rates.size()));
                }
            }
            return ok(obj("topics", list));
        });
        s.route("appuser/my_history", r -> {
            User user = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Post p : s.store.history.getOrDefault(user.appuser_id, new ArrayList<>())) {
                int type = p.type == Store.ARTICLE ? 1 : p.type == Store.TOPIC ? 2 : 3;
                list.add(obj("id", p.id, "type", type, "title", p.title, "time", s.store.viewed.get(user.appuser_id + "/" + p.id)));
            }
            return ok(obj("history", StubServer.page(list, r)));
        });
    }

    /** The posts of type that appuser_id published; with no token, the user may be anyone. */
    private static Map<String, Object> published(StubServer s, StubServer.Req r, int type, String key) {
        boolean own = r.p("access_token") != null;
        User user = own ? r.user() : r.viewer();
        if (user == null) return fail("用户不存在");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Post p : s.store.posts(type)) {
            if (p.author == user && (own || !p.anonymous)) {
                list.add(obj("id", p.id, "title", p.title, "content", text(p), "publish_time", p.publish_time,
                        "view_count", p.views, "rate_count", p.rates.size(), "comment_count", p.comments.size()));
            }
        }
        return ok(obj(key, list));
    }

    /** A post's text for a list row: knowledge as it is, the blocks of the rest with images as [图片]. */
    static String text(Store.Post p) {
        if (p.type == Store.KNOWLEDGE || p.content == null) return p.content;
        StringBuilder sb = new StringBuilder();
        for (JsonElement block : new JsonParser().parse(p.content).getAsJsonArray()) {
            sb.append(block.getAsJsonObject().get("type").getAsInt() == 2 ? "[图片]" : block.getAsJsonObject().get("content").getAsString());
        }
        return sb.toString();
    }
}
