// Stand-in backend: the knowledge base (knowledge/*: adverts, the list in pinyin order, details,
// comments and actions), the page an entry is shown in, and the medicine lookup. The entries and
// adverts come from data.json; the entries become Store posts of type KNOWLEDGE when the server
// starts, the advert images (files beside data.json) go to the image server. The medicines are
// the knowledge entries: the lookup answers with each match's knowledge id, pinyin and title.
package cmppserver;

import static cmppserver.StubServer.fail;
import static cmppserver.StubServer.obj;
import static cmppserver.StubServer.ok;
import static cmppserver.StubServer.page;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class KnowledgeApi {

    /** The page an entry is shown in, by its id. */
    static final String PAGE = "http://203.0.113.10/demo/html/knowledge?knowledgeId=";

    KnowledgeApi(final StubServer s) throws IOException {
        for (JsonElement e : s.data.getAsJsonArray("knowledges")) {
            JsonObject k = e.getAsJsonObject();
            Store.Post post = new Store.Post();
            post.type = Store.KNOWLEDGE;
            post.title = k.get("title").getAsString();
            post.pinyin = k.get("pinyin").getAsString();
            post.content = k.get("remark").getAsString();
            s.store.posts.add(post);
        }
        File dir = new File(System.getProperty("cmpp.data", "stubs/server/data.json")).getAbsoluteFile().getParentFile();
        final List<Map<String, Object>> ads = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("advertisements")) {
            JsonObject ad = e.getAsJsonObject();
            String id = StubServer.newId();
            s.files.put(id, new StubServer.Raw("image/png", Files.readAllBytes(new File(dir, ad.get("image").getAsString()).toPath())));
            ads.add(obj("title", ad.get("title").getAsString(), "image_url", StubServer.IMAGE_PREFIX + id));
        }

        s.route("knowledge/advertisements", r -> ok(obj("advertisements", ads)));
        s.route("knowledge/knowledges", r -> {
            List<Store.Post> all = s.store.posts(Store.KNOWLEDGE);
            all.sort(Comparator.comparing(p -> p.pinyin));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Post p : page(all, r)) {
                list.add(obj("id", p.id, "title", p.title, "pinyin", p.pinyin));
            }
            return ok(obj("knowledges", list));
        });
        s.route("knowledge/knowledge_detail", r -> {
            Store.Post post = knowledge(s, r.p("id"));
            if (post == null) return fail("知识不存在");
            User viewer = r.viewer();
            s.store.opened(viewer, post);
            return ok(obj("title", post.title, "remark", post.content, "url", PAGE + post.id,
                    "view_count", post.views, "rate_count", post.rates.size(), "comment_count", post.comments.size(),
                    "has_favoriate", viewer != null && post.favourites.contains(viewer.appuser_id)));
        });
        s.route("/demo/html/knowledge", r -> {
            Store.Post post = knowledge(s, r.p("knowledgeId"));
            if (post == null) return null;
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(post.title)
                    + "</title></head><body><h3>" + esc(post.title) + "</h3><p>" + esc(post.pinyin) + "</p><p>"
                    + esc(post.content) + "</p></body></html>";
            return new StubServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        s.route("knowledge/comments", r -> {
            Store.Post post = knowledge(s, r.p("id"));
            if (post == null) return fail("知识不存在");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Comment c : page(post.comments, r)) {
                list.add(obj("id", c.id, "content", c.content, "rate_count", c.rates.size(),
                        "user", obj("user_id", c.user.appuser_id, "user_name", c.user.name, "user_avatar",
                                c.user.headimg_mid == null ? null : StubServer.IMAGE_PREFIX + c.user.headimg_mid)));
            }
            return ok(obj("comments", list));
        });
        s.route("knowledge/comment", r -> {
            User user = r.user();
            Store.Post post = knowledge(s, r.p("id"));
            if (post == null) return fail("知识不存在");
            Store.Comment c = new Store.Comment();
            c.user = user;
            c.content = r.p("content");
            post.comments.add(0, c);
            return done("评论成功");
        });
        s.route("knowledge/rate_comment", r -> {
            User user = r.user();
            Store.Comment c = comment(s, r.p("comment_id"));
            if (c == null) return fail("评论不存在");
            return c.rates.add(user.appuser_id) ? done("点赞成功") : fail("您已经赞过了");
        });
        s.route("knowledge/report_comment", r -> {
            r.user();
            Store.Comment c = comment(s, r.p("comment_id"));
            if (c == null) return fail("评论不存在");
            c.reports++;
            return done("举报成功");
        });
        s.route("knowledge/delete_comment", r -> {
            User user = r.user();
            Store.Post post = knowledge(s, r.p("id"));
            Store.Comment c = comment(s, r.p("comment_id"));
            if (post == null || c == null || !post.comments.contains(c)) return fail("评论不存在");
            if (c.user != user) return fail("只能删除自己的评论");
            post.comments.remove(c);
            return done("删除成功");
        });
        s.route("knowledge/rate", r -> {
            User user = r.user();
            Store.Post post = knowledge(s, r.p("id"));
            if (post == null) return fail("知识不存在");
            return post.rates.add(user.appuser_id) ? done("点赞成功") : fail("您已经赞过了");
        });
        s.route("knowledge/favoriate", r -> {
            User user = r.user();
            Store.Post post = knowledge(s, r.p("id"));
            if (post == null) return fail("知识不存在");
            if ("1".equals(r.p("type"))) {
                post.favourites.remove(user.appuser_id);
                return done("已取消收藏");
            }
            post.favourites.add(user.appuser_id);
            return done("收藏成功");
        });
        s.route("knowledge/report", r -> {
            r.user();
            Store.Post post = knowledge(s, r.p("id"));
            if (post == null) return fail("知识不存在");
            post.reports++;
            return done("举报成功");
        });
        s.route("knowledge/shield", r -> {
            User user = r.user();
            Store.Post post = knowledge(s, r.p("id"));
            if (post == null) return fail("知识不存在");
            post.shields.add(user.appuser_id);
            return done("屏蔽成功");
        });
        s.route("medicine", r -> {
            String title = r.p("title") == null ? "" : r.p("title");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Post p : s.store.posts(Store.KNOWLEDGE)) {
                if (p.title.contains(title)) list.add(obj("KNOWLEDGE_ID", p.id, "PINYIN", p.pinyin, "TITLE", p.title));
            }
            return ok(list);
        });
    }

    private static Map<String, Object> done(String msg) {
        return obj("code", 200, "msg", msg);
    }

    private static Store.Post knowledge(StubServer s, String id) {
        Store.Post post = s.store.post(id);
        return post != null && post.type == Store.KNOWLEDGE ? post : null;
    }

    /** Any post's comment or reply: the app rates every comment through knowledge/rate_comment. */
    private static Store.Comment comment(StubServer s, String id) {
        for (Store.Post p : s.store.posts) {
            Store.Comment[] found = ArticleApi.find(p, id);
            if (found != null) return found[1];
        }
        return null;
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
