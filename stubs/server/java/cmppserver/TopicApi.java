// Stand-in backend: topics (topic/* reading, comments and their replies, actions). Topics are
// Store posts of type TOPIC; their tags are the titles of data.json's topic_tags.
package cmppserver;

import static cmppserver.ArticleApi.done;
import static cmppserver.ArticleApi.post;
import static cmppserver.StubServer.fail;
import static cmppserver.StubServer.obj;
import static cmppserver.StubServer.ok;
import static cmppserver.StubServer.page;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class TopicApi {

    TopicApi(final StubServer s) {
        s.route("topic/tags", r -> ok(obj("tags", s.data.get("topic_tags"))));
        s.route("topic/hots", r -> {
            List<Map<String, Object>> topics = new ArrayList<>();
            User viewer = r.viewer();
            for (Store.Post post : page(ArticleApi.hots(s, Store.TOPIC, "topic_tags", r), r)) {
                topics.add(obj("id", post.id, "title", post.title, "content", post.content,
                        "rate_count", post.rates.size(), "view_count", post.views,
                        "has_attended", viewer != null && post.attends.contains(viewer.appuser_id),
                        "author", ArticleApi.author(s, post, viewer)));
            }
            return ok(obj("topics", topics));
        });
        s.route("topic/detail", r -> {
            Store.Post post = post(s, Store.TOPIC, r.p("id"));
            if (post == null) return fail("话题不存在");
            User viewer = r.viewer();
            s.store.opened(viewer, post);
            return ok(ArticleApi.detail(s, post, viewer != null && post.attends.contains(viewer.appuser_id)));
        });
        s.route("topic/comments", r -> ArticleApi.comments(s, Store.TOPIC, r));
        s.route("topic/replies", r -> {
            for (Store.Post post : s.store.posts(Store.TOPIC)) {
                Store.Comment[] found = ArticleApi.find(post, r.p("comment_id"));
                if (found == null) continue;
                List<Map<String, Object>> replies = new ArrayList<>();
                for (Store.Comment reply : page(found[0].replies, r)) {
                    replies.add(obj("id", reply.id, "content", reply.content, "user", ArticleApi.user(reply.user)));
                }
                return ok(obj("replies", replies));
            }
            return fail("评论不存在");
        });
        s.route("topic/comment", r -> ArticleApi.comment(s, Store.TOPIC, r));
        s.route("topic/delete_comment", r -> ArticleApi.deleteComment(s, Store.TOPIC, r));
        s.route("topic/report", r -> ArticleApi.report(s, Store.TOPIC, r));
        s.route("topic/report_comment", r -> ArticleApi.reportComment(s, Store.TOPIC, r));
        s.route("topic/attend", r -> {
            User user = r.user();
            Store.Post post = post(s, Store.TOPIC, r.p("id"));
            if (post == null) return fail("话题不存在");
            if ("2".equals(r.p("type"))) {
                post.attends.remove(user.appuser_id);
                return done("取消关注成功");
            }
            if (!post.attends.add(user.appuser_id)) return fail("已关注");
            return done("关注成功");
        });
        s.route("topic/shield", r -> ArticleApi.shield(s, Store.TOPIC, r));
        s.route("topic/rate", r -> ArticleApi.rate(s, Store.TOPIC, r));
    }
}
