/*
 * Robolectric tests of the user's own lists: favourites, follows, history and own posts. Each test
 * signs in an author and publishes posts through MineSteps.publish. Except in the own-posts test,
 * it then signs in a reader, who opens detail screens and uses their menu actions. The test polls
 * the store of TestHost.server() until each action is recorded there. Only then does it start the
 * list screen, wait for rows in each tab's ListView, and check the row text and the screen a row
 * click opens. List screens must be started after the server state they are meant to show.
 */
package com.dradazo.cmpp.mine;

import static com.dradazo.cmpp.TestHost.content;
import static com.dradazo.cmpp.TestHost.list;
import static com.dradazo.cmpp.TestHost.menu;
import static com.dradazo.cmpp.TestHost.rows;
import static com.dradazo.cmpp.TestHost.start;
import static com.dradazo.cmpp.mine.MineSteps.publish;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.TestHost;
import com.dradazo.cmpp.network.resp.login.LoginResp;
import com.dradazo.cmpp.ui.activity.ArticleDetailsActivity;
import com.dradazo.cmpp.ui.activity.KnowledgeDetailsActivity;
import com.dradazo.cmpp.ui.activity.MyConcernActivity;
import com.dradazo.cmpp.ui.activity.MyFavoriteActivity;
import com.dradazo.cmpp.ui.activity.MyHistoryActivity;
import com.dradazo.cmpp.ui.activity.MyPostActivity;
import com.dradazo.cmpp.ui.activity.TopicDetailsActivity;
import com.dradazo.cmpp.ui.activity.UserCenterActivity;
import com.dradazo.cmpp.ui.fragment.MyConcernPeopleFragment;
import com.dradazo.cmpp.ui.fragment.MyConcernTopicFragment;
import com.dradazo.cmpp.ui.fragment.MyFavArticleFragment;
import com.dradazo.cmpp.ui.fragment.MyFavKnowledgeFragment;
import com.dradazo.cmpp.ui.fragment.MyPostArticleFragment;
import com.dradazo.cmpp.ui.fragment.MyPostTopicFragment;

import cmppserver.Store;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

    /**
     * The signed-in author whose posts the tests create; after a later signIn the reader's id is
     * the one recorded by actions, while this response still supplies the author's id and name.
     */
    private LoginResp author;

    @Before
    public void setUp() {
        TestHost.server();
        author = TestHost.signIn("author12");
    }

    @Test
    public void favouriteArticleAndKnowledgeAreInMyFavourites() throws Exception {
        // publish reads back the id at index 0 of the store's posts, which is where the post just
        // published is found.
        String articleId = publish(author, 1, "四季养生", content("顺应四时"));
        LoginResp reader = TestHost.signIn("reader12");
        String me = reader.getData().getAppuser_id();
        // The first knowledge entry already in the store is used, so no entry has to be added and
        // removed again.
        Store.Post knowledge = TestHost.server().store.posts(Store.KNOWLEDGE).get(0);

        ArticleDetailsActivity article = start(ArticleDetailsActivity.class, new Intent().putExtra("article_id", articleId));
        // Waiting for the title means the details have loaded before the menu item is tapped.
        TestHost.waitFor(() -> "四季养生".contentEquals(((TextView) article.findViewById(R.id.tv_article_title)).getText()));
        menu(article, "收藏");
        // The favourite is checked on the server record, by the reader's id, before the favourites
        // screen is opened.
        TestHost.waitFor(() -> TestHost.server().store.post(articleId).favourites.contains(me));

        KnowledgeDetailsActivity details = start(KnowledgeDetailsActivity.class, new Intent().putExtra("id", knowledge.id));
        TestHost.waitFor(() -> knowledge.title.contentEquals(((TextView) details.findViewById(R.id.tv_title)).getText()));
        menu(details, "收藏");
        TestHost.waitFor(() -> knowledge.favourites.contains(me));

        MyFavoriteActivity favourites = start(MyFavoriteActivity.class, new Intent());
        ListView articles = list(favourites, MyFavArticleFragment.class);
        ListView knowledges = list(favourites, MyFavKnowledgeFragment.class);
        // Both tabs load separately, so the wait covers both lists before any row is read.
        TestHost.waitFor(() -> rows(articles).size() == 1 && rows(knowledges).size() == 1);
        // The article row starts with title, body text and author name, in that order.
        assertTrue(rows(articles).get(0), rows(articles).get(0).startsWith("四季养生 顺应四时 " + author.getData().getName()));
        assertTrue(rows(knowledges).get(0), rows(knowledges).get(0).startsWith(knowledge.title + "(知识)"));
        // Position 1 is used because position 0 of this list is taken by a header view.
        knowledges.performItemClick(null, 1, 1);
        assertEquals(knowledge.id, TestHost.next(KnowledgeDetailsActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void followedUserAndTopicAreInMyFollows() throws Exception {
        String topicId = publish(author, 2, "夏天喝什么茶", content("菊花"));
        LoginResp reader = TestHost.signIn("reader12");
        UserCenterActivity center = start(UserCenterActivity.class, new Intent().putExtra("user_id", author.getData().getAppuser_id()));
        TestHost.waitFor(() -> author.getData().getName().contentEquals(((TextView) center.findViewById(R.id.tv_nickname)).getText()));
        menu(center, "关注");
        // The wait checks the follows the store keeps under the reader's id and ends once they
        // contain the author's id.
        TestHost.waitFor(() -> Store.set(TestHost.server().store.follows, reader.getData().getAppuser_id()).contains(author.getData().getAppuser_id()));

        TopicDetailsActivity topic = start(TopicDetailsActivity.class, new Intent().putExtra("topic_id", topicId));
        TestHost.waitFor(() -> "夏天喝什么茶".contentEquals(((TextView) topic.findViewById(R.id.tv_topic_title)).getText()));
        menu(topic, "关注");
        // Following a topic is recorded in the topic's own attends list, not in the store's
        // follows.
        TestHost.waitFor(() -> TestHost.server().store.post(topicId).attends.contains(reader.getData().getAppuser_id()));

        MyConcernActivity follows = start(MyConcernActivity.class, new Intent());
        ListView topics = list(follows, MyConcernTopicFragment.class);
        ListView people = list(follows, MyConcernPeopleFragment.class);
        TestHost.waitFor(() -> !rows(people).isEmpty());
        // The people row is the author's name followed by a single space, exactly as rows returns
        // it.
        assertEquals(Collections.singletonList(author.getData().getName() + " "), rows(people));
        TestHost.waitFor(() -> !rows(topics).isEmpty());
        assertTrue(rows(topics).get(0), rows(topics).get(0).startsWith("夏天喝什么茶 " + author.getData().getName()));
        // Unlike the other lists, people is clicked at position 0, which is where its first row
        // sits.
        people.performItemClick(null, 0, 0);
        assertEquals(author.getData().getAppuser_id(), TestHost.next(UserCenterActivity.class).getIntent().getStringExtra("user_id"));
    }

    @Test
    public void openedPostsAreInMyHistoryNewestFirst() throws Exception {
        String articleId = publish(author, 1, "冬令进补", content("温补"));
        String topicId = publish(author, 2, "夏天喝什么茶", content("菊花"));
        TestHost.signIn("reader12");
        ArticleDetailsActivity article = start(ArticleDetailsActivity.class, new Intent().putExtra("article_id", articleId));
        TestHost.waitFor(() -> "冬令进补".contentEquals(((TextView) article.findViewById(R.id.tv_article_title)).getText()));
        TopicDetailsActivity topic = start(TopicDetailsActivity.class, new Intent().putExtra("topic_id", topicId));
        TestHost.waitFor(() -> "夏天喝什么茶".contentEquals(((TextView) topic.findViewById(R.id.tv_topic_title)).getText()));

        // The article was opened before the topic, so newest first puts the topic row on top.
        MyHistoryActivity history = start(MyHistoryActivity.class, new Intent());
        ListView list = history.findViewById(R.id.listview);
        TestHost.waitFor(() -> rows(list).size() == 2);
        // Each row shows the title and a relative time that reads as just now for posts opened
        // moments ago.
        assertEquals(Arrays.asList("夏天喝什么茶 刚刚 ", "冬令进补 刚刚 "), rows(list));
        // Position 2 is the second row after the header, the older article visit, so the article
        // details open with its id.
        list.performItemClick(null, 2, 2);
        assertEquals(articleId, TestHost.next(ArticleDetailsActivity.class).getIntent().getStringExtra("article_id"));
    }

    @Test
    public void myPostsListMyArticlesAndTopics() throws Exception {
        // Content is passed as raw JSON blocks, a text block then a picture block, to check that
        // the row summary shows the picture as a placeholder after the text.
        publish(author, 1, "冬令进补", "[{\"type\":1,\"content\":\"温补\",\"positin\":0},{\"type\":2,\"content\":\"img1\",\"positin\":1}]");
        String topicId = publish(author, 2, "夏天喝什么茶", content("菊花"));
        MyPostActivity posts = start(MyPostActivity.class, new Intent());
        ListView articles = list(posts, MyPostArticleFragment.class);
        ListView topics = list(posts, MyPostTopicFragment.class);
        // No reader signs in here, so both lists show the author's own posts.
        TestHost.waitFor(() -> rows(articles).size() == 1 && rows(topics).size() == 1);
        assertTrue(rows(articles).get(0), rows(articles).get(0).startsWith("冬令进补 "));
        assertTrue(rows(articles).get(0), rows(articles).get(0).contains("温补[图片]"));
        assertTrue(rows(topics).get(0), rows(topics).get(0).startsWith("夏天喝什么茶 "));
        // Position 1 is the topic row after the list header, and the click passes its topic_id to
        // the details.
        topics.performItemClick(null, 1, 1);
        assertEquals(topicId, TestHost.next(TopicDetailsActivity.class).getIntent().getStringExtra("topic_id"));
    }
}
