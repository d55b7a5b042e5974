// Stand-in backend: what users make through the app, kept in memory and shared by the areas.
package cmppserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

    /** Config.TYPE_KNOWLEDGE, TYPE_ARTICLE, TYPE_TOPIC: the kinds of post. */
    public static final int KNOWLEDGE = 1, ARTICLE = 2, TOPIC = 3;

    /** A knowledge entry (from data.json), an article or a topic (made through the app). */
    public static class Post {
        public final String id = StubServer.newId();
        public int type;
        public String title;
        /** Articles and topics: the JSON list of content blocks; knowledge: its text. */
        public String content;
        /** Knowledge: the title's pinyin, which the app sorts and filters by. */
        public String pinyin;
        public List<String> tags = new ArrayList<>();
        public User author;
        public boolean anonymous;
        public boolean draft;
        public String picture_mids;
        public String publish_time = StubServer.now();
        public int views;
        public int shares;
        public int reports;
        public final Set<String> rates = new HashSet<>();
        public final Set<String> favourites = new HashSet<>();
        public final Set<String> attends = new HashSet<>();
        public final Set<String> shields = new HashSet<>();
        public final List<Comment> comments = new ArrayList<>();
    }

    public static class Comment {
        public final String id = StubServer.newId();
        public User user;
        public String content;
        public String time = StubServer.now();
        public int reports;
        public final Set<String> rates = new HashSet<>();
        public final List<Comment> replies = new ArrayList<>();
    }

    /** A friend application from one user to another: 0 pending, 1 accepted, 2 refused. */
    public static class Apply {
        public final String id = StubServer.newId();
        public User from;
        public User to;
        public int status;
    }

    /** Every post, newest first. */
    public final List<Post> posts = new ArrayList<>();
    /** User id to the ids of the users they follow. */
    public final Map<String, Set<String>> follows = new HashMap<>();
    /** User id to the posts they opened, newest first. */
    public final Map<String, List<Post>> history = new HashMap<>();
    /** User id to the ids of the system notices (data.json "notices") they have read. */
    public final Map<String, Set<String>> noticesRead = new HashMap<>();
    /** "user id/post id" to when the user last opened the post. */
    public final Map<String, String> viewed = new HashMap<>();

    /** User id to the ids of their friends (both ways). */
    public final Map<String, Set<String>> friends = new HashMap<>();
    /** User id to the ids of the users they black-listed. */
    public final Map<String, Set<String>> blacks = new HashMap<>();
    /** Friend applications, newest first. */
    public final List<Apply> applies = new ArrayList<>();

    public Post post(String id) {
        for (Post post : posts) {
            if (post.id.equals(id)) return post;
        }
        return null;
    }

    public List<Post> posts(int type) {
        List<Post> list = new ArrayList<>();
        for (Post post : posts) {
            if (post.type == type && !post.draft) list.add(post);
        }
        return list;
    }

    /** Records that user opened post. */
    public void opened(User user, Post post) {
        post.views++;
        if (user == null) return;
        List<Post> list = history.computeIfAbsent(user.appuser_id, k -> new ArrayList<>());
        list.remove(post);
        list.add(0, post);
        viewed.put(user.appuser_id + "/" + post.id, StubServer.now());
    }

    public static <T> Set<T> set(Map<String, Set<T>> map, String key) {
        return map.computeIfAbsent(key, k -> new HashSet<>());
    }
}
