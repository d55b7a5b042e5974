/*
 * Tests search under Robolectric. SearchAllActivity searches every type and splits results into
 * content and people tabs. SearchByTypeActivity, reached from a shortcut, searches one type.
 * SearchKeywordHelper keeps the keyword history that SearchArticleActivity shows and clears.
 * SearchMessageActivity finds chat messages stored on the device and matching friends. Keywords
 * get a suffix from unique, so a search matches only what its own test created, even if the server
 * or database still holds data from other tests. rowText builds a row view from the adapter to
 * read a field.
 */
package com.dradazo.cmpp.search;

import static com.dradazo.cmpp.TestHost.app;
import static com.dradazo.cmpp.TestHost.click;
import static com.dradazo.cmpp.TestHost.enter;
import static com.dradazo.cmpp.TestHost.list;
import static com.dradazo.cmpp.TestHost.post;
import static com.dradazo.cmpp.TestHost.text;
import static com.dradazo.cmpp.TestHost.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.TestHost;
import com.dradazo.cmpp.chat.db.DbHelper;
import com.dradazo.cmpp.chat.entity.ChatMsg;
import com.dradazo.cmpp.chat.entity.FriendInfo;
import com.dradazo.cmpp.database.entities.SearchKeyword;
import com.dradazo.cmpp.database.helpers.SearchKeywordHelper;
import com.dradazo.cmpp.ui.activity.SearchAllActivity;
import com.dradazo.cmpp.ui.activity.SearchArticleActivity;
import com.dradazo.cmpp.ui.activity.SearchByTypeActivity;
import com.dradazo.cmpp.ui.activity.SearchMessageActivity;
import com.dradazo.cmpp.ui.fragment.LoadingDialog;
import com.dradazo.cmpp.ui.fragment.MyFriendsFragment;
import com.dradazo.cmpp.ui.fragment.SearchFriendsFragment;
import com.dradazo.cmpp.ui.fragment.SearchMessageFragment;

import cmppserver.Store;
import cmppserver.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        // Only the server is prepared here. Tests that need an account sign in themselves.
        TestHost.server();
    }

    @Test
    public void keywordFindsArticleAndUserInTheirTabsAndIsKeptInTheHistory() {
        String key = unique("青蒿");
        User author = user(TestHost.signIn("secret1"));
        // The author's name contains the keyword, so the people tab finds them too.
        author.name = key + "医生";
        post(Store.ARTICLE, author, "论" + key + "截疟", "正文");
        // This topic lacks the keyword, so the topic section must stay hidden.
        post(Store.TOPIC, author, "别的话题", "正文");

        SearchAllActivity activity = Robolectric.buildActivity(SearchAllActivity.class).setup().get();
        // Before a search the history panel shows and the results panel is invisible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_search_before).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ly_search_after).getVisibility());
        enter(activity, key);
        ListView articles = (ListView) activity.findViewById(R.id.lv_article);
        TestHost.waitFor(() -> articles.getAdapter().getCount() > 0);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_search_after).getVisibility());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tablayout);
        assertEquals("内容", tabs.getTabAt(0).getText());
        assertEquals("人", tabs.getTabAt(1).getText());
        assertEquals(1, articles.getAdapter().getCount());
        assertEquals("论" + key + "截疟", rowText(articles, 0, R.id.tv_search_content_name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_article).getVisibility());
        // Only sections with hits are shown: the article section is visible, while knowledge,
        // prescriptions and topics are gone.
        for (int id : new int[] {R.id.layout_knowledge, R.id.layout_prescriptions, R.id.layout_topic}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
        ListView people = (ListView) activity.findViewById(R.id.search_people_list);
        assertEquals(1, people.getAdapter().getCount());
        assertEquals(key + "医生", rowText(people, 0, R.id.tv_search_people_name));
        // The search saves its keyword at the head of the history.
        assertEquals(key, SearchKeywordHelper.getAll(activity).get(0).getKeyword());

        // A separate history screen reads the same stored keywords and lists the one just saved.
        SearchArticleActivity history = Robolectric.buildActivity(SearchArticleActivity.class).setup().get();
        ListView words = (ListView) history.findViewById(R.id.ls_search_history);
        assertEquals(View.VISIBLE, history.findViewById(R.id.ly_search_before).getVisibility());
        assertEquals(1, words.getAdapter().getCount());
        assertEquals(key, rowText(words, 0, R.id.tv_content));
    }

    @Test
    public void emptyKeywordShowsAToastAndSendsNothing() {
        SearchAllActivity activity = Robolectric.buildActivity(SearchAllActivity.class).setup().get();
        // A keyword of only spaces counts as empty. The app shows a toast, opens no LoadingDialog,
        // saves no history and leaves the results hidden.
        enter(activity, "   ");

        assertEquals("请输入您想搜索的内容!", ShadowToast.getTextOfLatestToast());
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            assertTrue(!(fragment instanceof LoadingDialog));
        }
        assertTrue(SearchKeywordHelper.getAll(activity).isEmpty());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ly_search_after).getVisibility());
    }

    @Test
    public void shortcutOpensTheSearchOfOneTypeWhichFindsOnlyThatType() {
        String key = unique("麻黄");
        User author = user(TestHost.signIn("secret1"));
        post(Store.ARTICLE, author, key + "文章", "正文");
        post(Store.TOPIC, author, key + "话题", "正文");

        SearchAllActivity all = Robolectric.buildActivity(SearchAllActivity.class).setup().get();
        // The topic shortcut opens the single-type search.
        all.findViewById(R.id.tv_search_toppic).performClick();
        SearchByTypeActivity activity = TestHost.next(SearchByTypeActivity.class);
        enter(activity, key);
        ListView topics = (ListView) activity.findViewById(R.id.lv_topic);
        TestHost.waitFor(() -> topics.getAdapter().getCount() > 0);

        assertEquals(key + "话题", rowText(topics, 0, R.id.tv_search_content_name));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_article).getVisibility());
        // The article also contains the keyword, yet the topic search hides the article section
        // and leaves its list empty.
        assertEquals(0, ((ListView) activity.findViewById(R.id.lv_article)).getAdapter().getCount());
    }

    @Test
    public void historyShowsWhileTheBoxIsEmptyAndIsCleared() {
        Context context = app();
        SearchKeywordHelper.add(context, new SearchKeyword("当归"));
        SearchKeywordHelper.add(context, new SearchKeyword("黄芪"));
        // Adding the same keyword again keeps one entry, so two words remain.
        SearchKeywordHelper.add(context, new SearchKeyword("当归"));
        assertEquals(2, SearchKeywordHelper.getAll(context).size());

        SearchArticleActivity activity = Robolectric.buildActivity(SearchArticleActivity.class).setup().get();
        ListView words = (ListView) activity.findViewById(R.id.ls_search_history);
        EditText box = (EditText) activity.findViewById(R.id.ed_keyword);
        // Typing hides the history and emptying the box shows it again.
        box.setText("当");
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ly_search_before).getVisibility());
        box.setText("");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_search_before).getVisibility());
        assertEquals(2, words.getAdapter().getCount());

        // getView builds a fresh row for position 0. Its delete button removes that keyword from
        // storage and from the adapter.
        words.getAdapter().getView(0, null, words).findViewById(R.id.tv_delete).performClick();
        assertEquals(1, SearchKeywordHelper.getAll(context).size());
        assertEquals(1, words.getAdapter().getCount());

        // Clearing removes every keyword and hides the history panel.
        click(activity.findViewById(R.id.ly_clear));
        assertTrue(SearchKeywordHelper.getAll(context).isEmpty());
        assertEquals(0, words.getAdapter().getCount());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ly_search_before).getVisibility());
    }

    @Test
    public void messageSearchFindsLocalMessagesWithTheSendersNameAndFriends() {
        String key = unique("甘草");
        User friend = user(TestHost.signIn("secret2"));
        friend.name = "老友" + key;
        // Signing in as secret1 after secret2 makes secret1 the current user. The friend's id is
        // the sender of the stored message.
        String me = TestHost.signIn("secret1").getData().getAppuser_id();
        ChatMsg msg = new ChatMsg();
        msg.setUsername(friend.appuser_id);
        msg.setMsg("记得买" + key);
        // The message is stored as coming from the friend and filed under the current user's id.
        msg.setIsComing(1);
        DbHelper.getInstance(app()).insertChatMsg(me, msg);
        FriendInfo info = new FriendInfo();
        info.setUsername(friend.appuser_id);
        info.setNickname(friend.name);
        // friendList is static, so it is emptied first to drop friends left by earlier tests.
        MyFriendsFragment.friendList.clear();
        MyFriendsFragment.friendList.add(info);

        SearchMessageActivity activity = Robolectric.buildActivity(SearchMessageActivity.class).setup().get();
        enter(activity, key);
        ListView messages = list(activity, SearchMessageFragment.class);
        TestHost.waitFor(() -> messages.getAdapter().getCount() > 0);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_search_after).getVisibility());
        // The row shows the sender's name, a newline, then the message text.
        assertEquals("老友" + key + "\n记得买" + key, rowText(messages, 0, R.id.tv_search_people_name));
        ListView friends = list(activity, SearchFriendsFragment.class);
        assertEquals(1, friends.getAdapter().getCount());
        // The friend is found because the nickname contains the keyword.
        assertEquals("老友" + key, ((FriendInfo) friends.getAdapter().getItem(0)).getNickname());
        assertEquals(key, SearchKeywordHelper.getAll(activity).get(0).getKeyword());

        // when the names do not come, the local matches show all the same
        TestHost.whileFailing("appuser/getNameAndHead", () -> {
            // A fresh activity is built inside the block so its whole search runs while that
            // request fails.
            SearchMessageActivity unnamed = Robolectric.buildActivity(SearchMessageActivity.class).setup().get();
            enter(unnamed, key);
            ListView shown = list(unnamed, SearchMessageFragment.class);
            TestHost.waitFor(() -> shown.getAdapter().getCount() > 0);
            assertEquals(View.VISIBLE, unnamed.findViewById(R.id.ly_search_after).getVisibility());
            assertEquals(1, list(unnamed, SearchFriendsFragment.class).getAdapter().getCount());
        });
    }

    private static String unique(String word) {
        // Suffix is nanoTime mod 1000000 written in base 36, at most four characters. For example
        // 123456789 gives 456789, which is "9sgl".
        return word + Long.toString(System.nanoTime() % 1000000, 36);
    }

    private static String rowText(ListView list, int position, int id) {
        // Passing null as the convertView makes the adapter inflate a new row each call. The text
        // is then read from the view with that id.
        return text(list.getAdapter().getView(position, null, list), id);
    }
}
