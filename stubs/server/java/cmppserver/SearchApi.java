// Stand-in backend: search over the stand-in's content by keyword and type (0 all, 1 knowledge,
// 2 articles, 3 topics, 4 users, 5 prescriptions), each list paged; names and heads of users.
package cmppserver;

import static cmppserver.StubServer.obj;
import static cmppserver.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

class SearchApi {

    SearchApi(final StubServer s) {
        s.route("search/search", r -> {
            String key = r.p("search_key") == null ? "" : r.p("search_key").trim();
            int type = r.i("type", 0);
            List<Map<String, Object>> users = new ArrayList<>();
            if (!key.isEmpty() && (type == 0 || type == 4)) {
                for (User u : s.users.values()) {
                    if (u.name != null && u.name.contains(key)) {
                        users.add(obj("user_id", u.appuser_id, "user_name", u.name,
                                "avatar_url", u.headimg_mid == null ? null : StubServer.IMAGE_PREFIX + u.headimg_mid));
                    }
                }
            }
            return ok(obj("knowledges", StubServer.page(posts(s, key, type, Store.KNOWLEDGE, 1), r),
                    "prescriptions", StubServer.page(prescriptions(s, key, type), r),
                    "articles", StubServer.page(posts(s, key, type, Store.ARTICLE, 2), r),
                    "topics", StubServer.page(posts(s, key, type, Store.TOPIC, 3), r),
                    "users", StubServer.page(users, r)));
        });
        s.route("appuser/getNameAndHead", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            String datas = r.p("datas") == null ? "" : r.p("datas");
            for (String id : new LinkedHashSet<>(Arrays.asList(datas.split(",")))) {
                User u = s.users.get(id);
                if (u != null) {
                    list.add(obj("appuser_id", u.appuser_id, "name", u.name,
                            "avatar", u.headimg_mid == null ? null : StubServer.IMAGE_PREFIX + u.headimg_mid));
                }
            }
            return ok(list);
        });
    }

    /** Published posts of postType whose title or text holds key, when type asks for them. */
    private static List<Map<String, Object>> posts(StubServer s, String key, int type, int postType, int searchType) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (key.isEmpty() || (type != 0 && type != searchType)) return list;
        for (Store.Post p : s.store.posts(postType)) {
            String title = p.title == null ? "" : p.title;
            String text = text(p.content);
            if (title.contains(key) || text.contains(key)) {
                list.add(obj("id", p.id, "title", title, "remark", text));
            }
        }
        return list;
    }

    /** The text of a post: the text blocks of an article's or topic's content list, or the text itself. */
    private static String text(String content) {
        if (content == null) return "";
        if (!content.trim().startsWith("[")) return content;
        StringBuilder sb = new StringBuilder();
        for (JsonElement block : new JsonParser().parse(content).getAsJsonArray()) {
            JsonObject b = block.getAsJsonObject();
            if (b.has("type") && b.get("type").getAsInt() == 1 && b.has("content")) {
                sb.append(b.get("content").getAsString());
            }
        }
        return sb.toString();
    }

    private static List<Map<String, Object>> prescriptions(StubServer s, String key, int type) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (key.isEmpty() || (type != 0 && type != 5) || !s.data.has("prescriptions")) return list;
        JsonArray all = s.data.getAsJsonArray("prescriptions");
        for (JsonElement e : all) {
            JsonObject p = e.getAsJsonObject();
            String title = p.get("title").getAsString();
            String remark = p.has("remark") ? p.get("remark").getAsString() : "";
            if (title.contains(key) || remark.contains(key)) {
                list.add(obj("id", p.get("id").getAsString(), "title", title, "remark", remark));
            }
        }
        return list;
    }
}
