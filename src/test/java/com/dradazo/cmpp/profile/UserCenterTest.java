/*
 * Opens UserCenterActivity on another user's profile and checks her details, recent articles and
 * topics, like count, and the menu actions: follow, unfollow, friend request and report. It also
 * covers the view-more lists of all her posts. setUp builds her data on the server while signed in
 * as her, then signs in as me, so every page is seen by a different viewer. open starts the page
 * and waits until it has loaded. menu clears old toasts before choosing an entry and waits for a
 * new one. rows counts data rows only, leaving out the list header.
 */
package com.dradazo.cmpp.profile;

import static com.dradazo.cmpp.TestHost.click;
import static com.dradazo.cmpp.TestHost.start;
import static com.dradazo.cmpp.TestHost.text;
import static com.dradazo.cmpp.TestHost.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.TestHost;
import com.dradazo.cmpp.ui.activity.HisPostArticleActivity;
import com.dradazo.cmpp.ui.activity.HisPostTopicActivity;
import com.dradazo.cmpp.ui.activity.UserCenterActivity;

import cmppserver.Store;
import cmppserver.StubServer;
import cmppserver.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    private StubServer server;
    private User her;
    private User me;

    /** Another user, a doctor with four articles (and one anonymous), two topics and a like. */
    @Before
    public void setUp() {
        server = TestHost.server();
        // Her profile fields are set straight on her server record.
        her = user(TestHost.signIn("secret2"));
        her.name = "王医生";
        her.sex = 2;
        her.description = "中医内科";
        // Five articles, with only the fifth anonymous, so she has four signed ones. The like
        // added to the second topic gives a praise count of 1.
        for (int i = 1; i <= 5; i++) post(Store.ARTICLE, "文章" + i, i == 5);
        post(Store.TOPIC, "话题1", false);
        post(Store.TOPIC, "话题2", false).rates.add("someone");
        // Signing in last makes me the viewer for every test.
        me = user(TestHost.signIn("secret1"));
    }

    private Store.Post post(int type, String title, boolean anonymous) {
        // Each post's content is its title with a fixed suffix.
        Store.Post post = TestHost.post(type, her, title, title + "的内容");
        post.anonymous = anonymous;
        return post;
    }

    private UserCenterActivity open() {
        UserCenterActivity page = start(UserCenterActivity.class, new Intent().putExtra(UserCenterActivity.EXTRA_USER_ID, her.appuser_id));
        // tv_praise exists only once the profile has been laid out, so the page counts as loaded
        // at that point.
        TestHost.waitFor(() -> page.findViewById(R.id.tv_praise) != null);
        return page;
    }

    private static int rows(ListView list) {
        // The lists carry a header view, so the adapter is a HeaderViewListAdapter. Unwrapping it
        // counts only post rows.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    private static void menu(Activity page, String item) {
        // Reset first, so a toast left from an earlier action cannot end the wait.
        ShadowToast.reset();
        TestHost.menu(page, item);
        TestHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void pageShowsHerProfileAndFollowingChangesTheCounts() {
        UserCenterActivity page = open();
        assertEquals("王医生", text(page, R.id.tv_nickname));
        assertEquals("关注她的人", text(page, R.id.tv_attended_him_person));
        assertEquals("0", text(page, R.id.tv_attended_him_person_amount));
        ViewGroup articles = page.findViewById(R.id.layout_article_content);
        // Only the newest signed articles appear: 文章4 first, with anonymous 文章5 left out.
        assertEquals("three rows and two dividers", 5, articles.getChildCount());
        assertEquals("文章4", ((TextView) articles.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // Two topic rows with one divider between them.
        assertEquals(3, ((ViewGroup) page.findViewById(R.id.layout_topic_content)).getChildCount());
        assertEquals("点赞：1", text(page, R.id.tv_praise));
        assertEquals("中医内科", text(page, R.id.tv_intro));

        menu(page, "关注");
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.follows.get(me.appuser_id).contains(her.appuser_id));
        // The page is opened again so the follower count is loaded after the follow.
        page = open();
        assertEquals("1", text(page, R.id.tv_attended_him_person_amount));

        menu(page, "取消关注");
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(open(), R.id.tv_attended_him_person_amount));
    }

    @Test
    public void friendRequestReportAndAllHerPosts() {
        UserCenterActivity page = open();
        menu(page, "加为好友");
        assertEquals("好友申请已发送", ShadowToast.getTextOfLatestToast());
        menu(page, "举报用户");
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // The report is counted on her server record.
        assertEquals(1, her.reports);
        // a second profile page, the viewer's own, leaves the links of hers as they were
        UserCenterActivity mine = start(UserCenterActivity.class, new Intent().putExtra(UserCenterActivity.EXTRA_USER_ID, me.appuser_id));
        TestHost.waitFor(() -> mine.findViewById(R.id.tv_praise) != null);

        // The page opened first is still used here, so its links must still point to her posts.
        click(page.findViewById(R.id.tv_article_view_more));
        HisPostArticleActivity articles = TestHost.next(HisPostArticleActivity.class);
        ListView list = articles.findViewById(R.id.listview);
        TestHost.waitFor(() -> rows(list) > 0);
        // The anonymous fifth article is not listed.
        assertEquals("her four signed articles", 4, rows(list));
        TestHost.tapHeader(list);
        assertEquals("她的文章", text(articles, R.id.tv_title));

        click(page.findViewById(R.id.tv_topic_view_more));
        HisPostTopicActivity topics = TestHost.next(HisPostTopicActivity.class);
        ListView topicList = topics.findViewById(R.id.listview);
        TestHost.waitFor(() -> rows(topicList) > 0);
        assertEquals(2, rows(topicList));
        TestHost.tapHeader(topicList);
    }

    @Test
    public void withoutAUserIdThePageShowsTheViewersOwn() {
        // With no user id in the intent, the page loads the viewer's own profile.
        UserCenterActivity page = start(UserCenterActivity.class, new Intent());
        TestHost.waitFor(() -> page.findViewById(R.id.tv_praise) != null);
        assertEquals(me.name, text(page, R.id.tv_nickname));
    }

}
