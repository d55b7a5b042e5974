// Stand-in backend: articles (article/* reading, comments, actions) and share/record. Articles are
// Store posts of type ARTICLE; their tags are the titles of data.json's article_tags.
package cmppserver;

import static cmppserver.StubServer.fail;
import static cmppserver.StubServer.obj;
import static cmppserver.StubServer.ok;
import static cmppserver.StubServer.page;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ArticleApi {

    ArticleApi(final StubServer s) {
        s.route("article/tags", r -> ok(obj("tags", s.data.get("article_tags"))));
        s.route("article/hots", r -> {
            List<Map<String, Object>> articles = new ArrayList<>();
            User viewer = r.viewer();
            for (Store.Post post : page(hots(s, Store.ARTICLE, "article_tags", r), r)) {
                articles.add(obj("id", post.id, "title", post.title, "content", post.content,
                        "rate_count", post.rates.size(), "view_count", post.views,
                        "has_favoriate", viewer != null && post.favourites.contains(viewer.appuser_id),
                        "author", author(s, post, viewer)));
            }
            return ok(obj("articles", articles));
        });
        s.route("article/detail", r -> {
            Store.Post post = post(s, Store.ARTICLE, r.p("id"));
            if (post == null) return fail("文章不存在");
            User viewer = r.viewer();
            s.store.opened(viewer, post);
            return ok(detail(s, post, viewer != null && post.favourites.contains(viewer.appuser_id)));
        });
        s.route("article/comments", r -> comments(s, Store.ARTICLE, r));
        s.route("article/comment", r -> comment(s, Store.ARTICLE, r));
        s.route("article/delete_comment", r -> deleteComment(s, Store.ARTICLE, r));
        s.route("article/report_comment", r -> reportComment(s, Store.ARTICLE, r));
        s.route("article/report", r -> report(s, Store.ARTICLE, r));
        s.route("article/shield", r -> shield(s, Store.ARTICLE, r));
        s.route("article/favoriate", r -> {
            User user = r.user();
            Store.Post post = post(s, Store.ARTICLE, r.p("id"));
            if (post == null) return fail("文章不存在");
            if ("1".equals(r.p("type"))) {
                post.favourites.remove(user.appuser_id);
                return done("取消收藏成功");
            }
            if (!post.favourites.add(user.appuser_id)) return fail("已收藏");
            return done("收藏成功");
        });
        s.route("article/rate", r -> rate(s, Store.ARTICLE, r));
        s.route("share/record", r -> {
            r.user();
            Store.Post post = s.store.post(r.p("id"));
            if (post != null) post.shares++;
            return ok();
        });
    }

    static Map<String, Object> done(String msg) {
        return obj("code", 200, "msg", msg);
    }

    /** The published post of type with id, or null. */
    static Store.Post post(StubServer s, int type, String id) {
        Store.Post post = s.store.post(id);
        return post != null && post.type == type && !post.draft ? post : null;
    }

    /** Posts of type the viewer has not shielded, with the tag that tag_id names, most read first. */
    static List<Store.Post> hots(StubServer s, int type, String tagsKey, StubServer.Req r) {
        String tag = null;
        for (JsonElement e : s.data.getAsJsonArray(tagsKey)) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("id").getAsString().equals(r.p("tag_id"))) tag = t.get("title").getAsString();
        }
        User viewer = r.viewer();
        List<Store.Post> list = new ArrayList<>();
        for (Store.Post post : s.store.posts(type)) {
            if (viewer != null && post.shields.contains(viewer.appuser_id)) continue;
            if (r.p("tag_id") != null && !post.tags.contains(tag)) continue;
            list.add(post);
        }
        list.sort((a, b) -> (b.views + b.rates.size()) - (a.views + a.rates.size()));
        return list;
    }

    /** The author as the hot lists show it, with whether the viewer follows them. */
    static Map<String, Object> author(StubServer s, Store.Post post, User viewer) {
        boolean follows = viewer != null && Store.set(s.store.follows, viewer.appuser_id).contains(post.author.appuser_id);
        return obj("user_id", post.author.appuser_id, "user_name", post.anonymous ? "匿名" : post.author.name,
                "has_focused", follows, "has_attended", follows);
    }

    static Map<String, Object> user(User u) {
        return obj("user_id", u.appuser_id, "user_name", u.name,
                "user_avatar", u.headimg_mid == null ? null : StubServer.IMAGE_PREFIX + u.headimg_mid);
    }

    /** An article's or a topic's details; has_favoriate is the viewer's favourite or attendance. */
    static Map<String, Object> detail(StubServer s, Store.Post post, boolean has) {
        List<Map<String, Object>> tags = new ArrayList<>();
        for (String tag : post.tags) tags.add(obj("title", tag));
        Map<String, Object> author = user(post.author);
        if (post.anonymous) {
            author.put("user_name", "匿名");
            author.put("user_avatar", null);
        }
        return obj("title", post.title, "content", post.content, "publish_time", post.publish_time,
                "is_anonymous", post.anonymous, "has_favoriate", has, "comment_count", post.comments.size(),
                "view_count", post.views, "rate_count", post.rates.size(), "author", author, "tags", tags);
    }

    static Object comments(StubServer s, int type, StubServer.Req r) {
        Store.Post post = post(s, type, r.p("id"));
        if (post == null) return fail("内容不存在");
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Store.Comment c : page(post.comments, r)) {
            comments.add(obj("id", c.id, "content", c.content, "time", c.time, "rate_count", c.rates.size(),
                    "reply_count", c.replies.size(), "user", user(c.user)));
        }
        return ok(obj("comments", comments));
    }

    /** A comment on the post, or with comment_id a reply to that comment (or to that reply's comment). */
    static Object comment(StubServer s, int type, StubServer.Req r) {
        User user = r.user();
        Store.Post post = post(s, type, r.p("id"));
        if (post == null) return fail("内容不存在");
        if (r.p("content") == null || r.p("content").trim().isEmpty()) return fail("评论内容不能为空");
        Store.Comment comment = new Store.Comment();
        comment.user = user;
        comment.content = r.p("content");
        String to = r.p("comment_id");
        if (to == null || to.isEmpty()) {
            post.comments.add(0, comment);
            return done("评论成功");
        }
        Store.Comment[] found = find(post, to);
        if (found == null) return fail("评论不存在");
        found[0].replies.add(comment);
        return done("回复成功");
    }

    /** The comment with id and the comment it belongs to (itself for a top-level comment). */
    static Store.Comment[] find(Store.Post post, String id) {
        for (Store.Comment c : post.comments) {
            if (c.id.equals(id)) return new Store.Comment[] {c, c};
            for (Store.Comment reply : c.replies) {
                if (reply.id.equals(id)) return new Store.Comment[] {c, reply};
            }
        }
        return null;
    }

    static Object deleteComment(StubServer s, int type, StubServer.Req r) {
        User user = r.user();
        Store.Post post = post(s, type, r.p("id"));
        Store.Comment[] found = post == null ? null : find(post, r.p("comment_id"));
        if (found == null) return fail("评论不存在");
        if (found[1].user != user) return fail("只能删除自己的评论");
        if (found[0] == found[1]) post.comments.remove(found[1]);
        else found[0].replies.remove(found[1]);
        return done("删除成功");
    }

    static Object report(StubServer s, int type, StubServer.Req r) {
        r.user();
        Store.Post post = post(s, type, r.p("id"));
        if (post == null) return fail("内容不存在");
        post.reports++;
        return done("举报成功");
    }

    static Object reportComment(StubServer s, int type, StubServer.Req r) {
        r.user();
        Store.Post post = post(s, type, r.p("id"));
        Store.Comment[] found = post == null ? null : find(post, r.p("comment_id"));
        if (found == null) return fail("评论不存在");
        found[1].reports++;
        return done("举报成功");
    }

    static Object shield(StubServer s, int type, StubServer.Req r) {
        User user = r.user();
        Store.Post post = post(s, type, r.p("id"));
        if (post == null) return fail("内容不存在");
        post.shields.add(user.appuser_id);
        return done("屏蔽成功");
    }

    static Object rate(StubServer s, int type, StubServer.Req r) {
        User user = r.user();
        Store.Post post = post(s, type, r.p("id"));
        if (post == null) return fail("内容不存在");
        if (!post.rates.add(user.appuser_id)) return fail("已经赞过了");
        return done("点赞成功");
    }
}
