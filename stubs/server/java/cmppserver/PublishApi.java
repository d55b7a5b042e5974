// Stand-in backend: publishing articles and topics and keeping drafts. A draft is a Store.Post
// with the draft flag; publishing with the id of a reopened draft publishes that post.
package cmppserver;

import static cmppserver.StubServer.fail;
import static cmppserver.StubServer.obj;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

class PublishApi {

    PublishApi(final StubServer s) {
        s.route("article/new", r -> save(s, r, Store.ARTICLE, "article_id", false));
        s.route("article/draft", r -> save(s, r, Store.ARTICLE, "article_id", true));
        s.route("topic/new", r -> save(s, r, Store.TOPIC, "topic_id", false));
        s.route("topic/draft", r -> save(s, r, Store.TOPIC, "topic_id", true));
        s.route("appuser/my_draft", r -> {
            User user = r.user();
            List<Map<String, Object>> drafts = new ArrayList<>();
            for (Store.Post p : s.store.posts) {
                if (p.draft && p.author == user) {
                    drafts.add(obj("id", p.id, "type", p.type == Store.ARTICLE ? 1 : 2, "title", p.title, "content", p.content));
                }
            }
            return StubServer.ok(obj("drafts", StubServer.page(drafts, r)));
        });
        s.route("appuser/delete_draft", r -> {
            Store.Post post = draft(s, r.user(), r.p("id"), r.i("type", 0));
            if (post == null) return fail("草稿不存在");
            s.store.posts.remove(post);
            return StubServer.ok();
        });
    }

    /** A new post or draft, or the user's draft named by idKey saved again or published. */
    private static Map<String, Object> save(StubServer s, StubServer.Req r, int type, String idKey, boolean draft) {
        User user = r.user();
        Store.Post post;
        if (r.p(idKey) != null) {
            post = draft(s, user, r.p(idKey), type);
            if (post == null) return fail("草稿不存在");
            s.store.posts.remove(post);
        } else {
            post = new Store.Post();
            post.type = type;
            post.author = user;
        }
        post.title = r.p("title");
        if (r.p("content") != null) post.content = r.p("content");
        if (!draft) {
            post.tags = r.p("tags") == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(r.p("tags").split(",")));
            post.anonymous = "1".equals(r.p("is_anonymous"));
            post.picture_mids = r.p("picture_mids");
        }
        post.draft = draft;
        post.publish_time = StubServer.now();
        s.store.posts.add(0, post);
        return obj("code", 200, "msg", draft ? "保存成功" : "发布成功");
    }

    private static Store.Post draft(StubServer s, User user, String id, int type) {
        Store.Post post = s.store.post(id);
        return post != null && post.draft && post.author == user && post.type == type ? post : null;
    }
}
