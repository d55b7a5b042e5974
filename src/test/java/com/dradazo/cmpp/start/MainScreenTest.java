/*
 * Tests MainActivity: the five bottom radio buttons against the ViewPager's pages, Discover's
 * recommendations, the home list's paging, pull-to-refresh and item actions, behaviour when signed
 * out, and the More tab signed out and signed in. Each test creates its posts on the StubServer
 * before building the activity, so the first load already returns them. pullDown drives the
 * PtrFrameLayout with synthetic touches. visiblePosts counts non-draft posts on the server to
 * bound how many rows a second page can add.
 */
package com.dradazo.cmpp.start;

import static com.dradazo.cmpp.TestHost.app;
import static com.dradazo.cmpp.TestHost.choose;
import static com.dradazo.cmpp.TestHost.click;
import static com.dradazo.cmpp.TestHost.footer;
import static com.dradazo.cmpp.TestHost.post;
import static com.dradazo.cmpp.TestHost.signOut;
import static com.dradazo.cmpp.TestHost.storedLogin;
import static com.dradazo.cmpp.TestHost.tab;
import static com.dradazo.cmpp.TestHost.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.TestHost;
import com.dradazo.cmpp.network.resp.home.RecommendsResp.DataEntity.RecommendsEntity;
import com.dradazo.cmpp.network.resp.login.LoginResp;
import com.dradazo.cmpp.ui.activity.LoginActivity;
import com.dradazo.cmpp.ui.activity.MainActivity;
import com.dradazo.cmpp.ui.fragment.DiscoverFragment;
import com.dradazo.cmpp.ui.fragment.HomeFragment;
import com.dradazo.cmpp.ui.fragment.KnowledgeFragment;
import com.dradazo.cmpp.ui.fragment.MessageTabFragment;
import com.dradazo.cmpp.ui.fragment.MoreFragment;

import cmppserver.StubServer;
import cmppserver.Store;
import cmppserver.User;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestHost.server();
    }

    /**
     * Pulls the list down by touch. The header's scroll animation reposts itself until its
     * Scroller ends, and the host's clock stands still while the looper runs: it gets no time.
     */
    static void pullDown(PtrFrameLayout ptr) {
        // With zero durations the close animations end at once, so the refresh finishes even
        // though the clock never advances.
        ptr.setDurationToClose(0);
        ptr.setDurationToCloseHeader(0);
        // Every event carries the same time t. The finger goes down at y 20, moves in 40-pixel
        // steps from 60 to 800 (19 moves), and lifts at 800, a 780-pixel pull.
        long t = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 60; y <= 800; y += 40) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 800, 0));
    }

    private static Store.Post article(User author, String title) {
        return post(Store.ARTICLE, author, title, title + "的正文");
    }

    private int visiblePosts() {
        // Holds the server's monitor while walking posts, the same lock any code synchronizing on
        // the server uses.
        synchronized (server) {
            int n = 0;
            for (Store.Post post : server.store.posts) {
                if (!post.draft) n++;
            }
            return n;
        }
    }

    @Test
    public void theFiveTabsFollowTheRadioButtonsInTheirOrder() {
        // The posts are made as secret1, then secret2 signs in, so Discover shows secret1 as a
        // recommended person to another viewer.
        LoginResp author = TestHost.signIn("secret1");
        User me = user(author);
        post(Store.TOPIC, me, "发现页的话题", "发现页的话题的正文");
        article(me, "发现页的文章");
        TestHost.signIn("secret2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // The pager opens on index 2, the home page.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());

        // The three arrays line up by index: button i must move the pager to page i, carry label i
        // and map to fragment class i.
        int[] buttons = {R.id.rb_discover, R.id.rb_message, R.id.rb_home, R.id.rb_knowledge, R.id.rb_more};
        String[] labels = {"发现", "消息", "首页", "知识库", "更多"};
        Class<?>[] pages = {DiscoverFragment.class, MessageTabFragment.class, HomeFragment.class, KnowledgeFragment.class, MoreFragment.class};
        // The unread badge is forced visible, and after all five tabs have been visited it must be
        // gone.
        main.unreadImg.setVisibility(View.VISIBLE);
        for (int i = 0; i < 5; i++) {
            RadioButton button = main.findViewById(buttons[i]);
            button.performClick();
            assertEquals(labels[i], button.getText().toString());
            assertEquals(i, pager.getCurrentItem());
            assertEquals(pages[i], ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getClass());
        }
        assertEquals(View.GONE, main.unreadImg.getVisibility());

        // Discover: its recommended topics, articles and people from the stand-in
        View discover = tab(main, 0);
        ViewGroup topics = discover.findViewById(R.id.layout_recommend_topic);
        ViewGroup articles = discover.findViewById(R.id.layout_recommend_article);
        ViewGroup people = discover.findViewById(R.id.layout_recommend_user);
        TestHost.waitFor(() -> topics.getChildCount() > 0 && articles.getChildCount() > 0 && people.getChildCount() > 0);
        assertEquals("发现页的话题", ((TextView) topics.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("发现页的文章", ((TextView) articles.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(me.name, ((TextView) people.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString());
        // Moving the pager directly must check the matching radio button, the reverse of the loop
        // above.
        pager.setCurrentItem(0);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_discover)).isChecked());
    }

    @Test
    public void homeListsTheRecommendsPagesOnRefreshesAndActsOnAnItem() {
        LoginResp login = TestHost.signIn("secret1");
        User me = user(login);
        // Eleven articles give a first page of 10 rows plus a footer row, 11 in all. Newest is
        // first, so 首页文章11 leads.
        for (int i = 1; i <= 11; i++) {
            article(me, "首页文章" + i);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = tab(main, 2);
        ListView list = home.findViewById(R.id.listview);
        ListAdapter rows = list.getAdapter();
        TestHost.waitFor(() -> rows.getCount() > 1);
        assertEquals(10 + 1, rows.getCount());
        assertEquals("首页文章11", ((RecommendsEntity) rows.getItem(0)).getTitle());

        // load-more: the footer asks for page 2
        int total = visiblePosts();
        footer(list).performClick();
        TestHost.waitFor(() -> rows.getCount() > 11);
        assertEquals(Math.min(total, 20) + 1, rows.getCount());

        // pull-to-refresh: page 1 again, with what came since
        article(me, "刷新后的文章");
        pullDown(home.findViewById(R.id.layout_ptr));
        TestHost.waitFor(() -> rows.getCount() == 11 && "刷新后的文章".equals(((RecommendsEntity) rows.getItem(0)).getTitle()));

        // the item's action sheet: favourite, then shield
        View row = rows.getView(0, null, list);
        assertEquals("刷新后的文章", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("发布了新文章", ((TextView) row.findViewById(R.id.tv_type_label)).getText().toString());
        assertEquals("刷新后的文章的正文", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        // Read as the post shown in row 0. The favourite and shield checks look at its lists on
        // the server.
        Store.Post first = server.store.posts.get(0);
        row.findViewById(R.id.iv_more).performClick();
        choose("收藏");
        TestHost.waitFor(() -> ((RecommendsEntity) rows.getItem(0)).isHas_focus());
        assertTrue(first.favourites.contains(me.appuser_id));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        rows.getView(0, null, list).findViewById(R.id.iv_more).performClick();
        choose("屏蔽此条内容");
        // Shielding removes the item from the list, so the previous top article moves back to row
        // 0.
        TestHost.waitFor(() -> !"刷新后的文章".equals(((RecommendsEntity) rows.getItem(0)).getTitle()));
        assertTrue(first.shields.contains(me.appuser_id));
        assertEquals("首页文章11", ((RecommendsEntity) rows.getItem(0)).getTitle());
    }

    @Test
    public void aTopicFollowedFromHomeShowsAsFollowed() {
        User me = user(TestHost.signIn("secret1"));
        Store.Post topic = post(Store.TOPIC, me, "首页话题", "首页话题的正文");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = tab(main, 2).findViewById(R.id.listview);
        ListAdapter rows = list.getAdapter();
        TestHost.waitFor(() -> rows.getCount() > 1 && "首页话题".equals(((RecommendsEntity) rows.getItem(0)).getTitle()));
        rows.getView(0, null, list).findViewById(R.id.iv_more).performClick();
        choose("关注");
        // Following sets the row's focus flag and adds the viewer to the topic's attends on the
        // server.
        TestHost.waitFor(() -> ((RecommendsEntity) rows.getItem(0)).isHas_focus());
        assertTrue(topic.attends.contains(me.appuser_id));
    }

    @Test
    public void signedOutTheItemActionsOpenLoginAndSendNothing() {
        LoginResp author = TestHost.signIn("secret1");
        Store.Post post = article(user(author), "未登录时的文章");
        // Signing out after the post is made means the list loads without a login.
        signOut();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = tab(main, 2).findViewById(R.id.listview);
        TestHost.waitFor(() -> list.getAdapter().getCount() > 1);
        assertEquals("未登录时的文章", ((RecommendsEntity) list.getAdapter().getItem(0)).getTitle());
        for (String choice : new String[] {"收藏", "屏蔽此条内容", "举报"}) {
            list.getAdapter().getView(0, null, list).findViewById(R.id.iv_more).performClick();
            choose(choice);
            // getNextStartedActivity takes each started intent off the queue, so every choice is
            // checked against its own launch.
            Intent next = shadowOf(app()).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        }
        // None of the three actions reached the server.
        assertTrue(post.favourites.isEmpty() && post.shields.isEmpty() && post.reports == 0);
    }

    @Test
    public void moreTabShowsTheCachedLoginOrSendsEachEntryToLogin() {
        // No signIn comes before this point, so the More tab shows its signed-out state.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View more = tab(main, 4);
        assertEquals("还未登录，请登录", ((TextView) more.findViewById(R.id.tv_nickname)).getText().toString());
        for (int id : new int[] {R.id.layout_my_attention, R.id.layout_my_favorite, R.id.layout_my_draft, R.id.layout_my_post,
                R.id.layout_my_friend, R.id.layout_message, R.id.layout_my_organizing, R.id.layout_my_recently_viewed,
                R.id.btn_verify, R.id.btn_edit_user_info}) {
            click(more.findViewById(id));
            Intent next = shadowOf(app()).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            // Each entry launches login with the same classname extra.
            assertEquals("from_invalid_token", next.getStringExtra("classname"));
        }

        LoginResp login = TestHost.signIn("secret1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View signedIn = tab(controller.get(), 4);
        TextView status = signedIn.findViewById(R.id.tv_verify_status);
        assertEquals(login.getData().getName(), ((TextView) signedIn.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("未认证", status.getText().toString());
        assertEquals(View.VISIBLE, signedIn.findViewById(R.id.btn_verify).getVisibility());
        // The unread badge appears only after a later load, hence the wait.
        TestHost.waitFor(() -> signedIn.findViewById(R.id.unreadImg).getVisibility() == View.VISIBLE);

        // the main screen refreshes the cached login from the stand-in on resume; the next resume shows it
        user(login).ca_status = 1;
        controller.pause().resume();
        TestHost.waitFor(() -> storedLogin().getData().getCa_status() == 1);
        controller.pause().resume();
        assertEquals("审核中", status.getText().toString());
        // While the status is in review, the verify button is hidden.
        assertEquals(View.INVISIBLE, signedIn.findViewById(R.id.btn_verify).getVisibility());
    }
}
