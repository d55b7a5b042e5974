/*
 * Exercises the knowledge base of the app against the server store: the knowledge tab's adverts
 * and links, keyword search with its history, the pinyin-sorted list with its letter bar, search
 * box and pull-to-refresh, the detail page and its menu, and the paged comment list. Entries come
 * from Steps.entry and Steps.addEntry as Store.Post objects the server keeps, so likes,
 * favourites, shares, reports and comments are checked directly on those objects. Entries a test
 * adds are removed in finally blocks, so the list tests still see their nine entries. The last
 * test calls the medicine API directly and compares the result with the store.
 */
package com.dradazo.cmpp.knowledge;

import static com.dradazo.cmpp.TestHost.app;
import static com.dradazo.cmpp.TestHost.choose;
import static com.dradazo.cmpp.TestHost.chooseInPopup;
import static com.dradazo.cmpp.TestHost.click;
import static com.dradazo.cmpp.TestHost.enter;
import static com.dradazo.cmpp.TestHost.find;
import static com.dradazo.cmpp.TestHost.footer;
import static com.dradazo.cmpp.TestHost.menu;
import static com.dradazo.cmpp.TestHost.sendComment;
import static com.dradazo.cmpp.TestHost.start;
import static com.dradazo.cmpp.TestHost.text;
import static com.dradazo.cmpp.TestHost.texts;
import static com.dradazo.cmpp.TestHost.toast;
import static com.dradazo.cmpp.knowledge.Steps.addEntry;
import static com.dradazo.cmpp.knowledge.Steps.entry;
import static com.dradazo.cmpp.knowledge.Steps.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.TestHost;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.MedicineResp;
import com.dradazo.cmpp.network.resp.login.LoginResp;
import com.dradazo.cmpp.ui.activity.CommentEditActivity;
import com.dradazo.cmpp.ui.activity.KnowledgeCommentListActivity;
import com.dradazo.cmpp.ui.activity.KnowledgeDetailsActivity;
import com.dradazo.cmpp.ui.activity.KnowledgeSearchActivity;
import com.dradazo.cmpp.ui.activity.LoginActivity;
import com.dradazo.cmpp.ui.activity.MainActivity;
import com.dradazo.cmpp.ui.activity.PrescriptionsActivity;
import com.dradazo.cmpp.ui.activity.SearchKnowLedgeActivity;
import com.dradazo.cmpp.view.SideBar;

import cmppserver.Store;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KnowledgeTest {

    /**
     * Detail pages are loaded from this prefix with the entry id appended; the share text reuses
     * it with "&forward=yes" added.
     */
    private static final String PAGE = "http://203.0.113.10/demo/html/knowledge?knowledgeId=";

    @Before
    public void setUp() {
        TestHost.server();
    }

    private static KnowledgeDetailsActivity open(Store.Post entry) {
        // Waits until the title view shows the entry's title, so the details have come back before
        // the caller reads the screen.
        KnowledgeDetailsActivity details = start(KnowledgeDetailsActivity.class,
                new Intent().putExtra("id", entry.id).putExtra("name", entry.title));
        TestHost.waitFor(() -> entry.title.equals(text(details, R.id.tv_title)));
        return details;
    }

    /**
     * Posts a comment through the API as login, without any screen.
     */
    private static void comment(LoginResp login, Store.Post entry, String content) throws Exception {
        RetrofitClient.apiService().knowledge_comment(RequestParameters.knowledge_comment(entry.id,
                login.getData().getAccess_token(), login.getData().getAppuser_id(), content)).execute();
    }

    @Test
    public void knowledgeTabShowsTheAdvertsAndLeadsToTheListAndThePrescriptions() {
        MainActivity main = start(MainActivity.class, new Intent());
        click(main.findViewById(R.id.rb_knowledge));
        ViewPager ads = main.findViewById(R.id.vp_advertisements);
        // Waits for both adverts and for the pager to have laid out a child, since texts(ads)
        // reads the child views.
        TestHost.waitFor(() -> ads.getAdapter().getCount() == 2 && ads.getChildCount() > 0);
        assertEquals(View.VISIBLE, ads.getVisibility());
        assertTrue(texts(ads), texts(ads).contains("中药炮制：蜜炙的火候"));
        // Each link starts its own activity, and TestHost.next checks which one.
        click(main.findViewById(R.id.tv_knowledge_base));
        TestHost.next(KnowledgeSearchActivity.class);
        click(main.findViewById(R.id.tv_prescriptions));
        TestHost.next(PrescriptionsActivity.class);
    }

    @Test
    public void knowledgeTabSearchFindsEntriesAndSearchesAKeptKeywordAgain() {
        MainActivity main = start(MainActivity.class, new Intent());
        click(main.findViewById(R.id.rb_knowledge));
        click(TestHost.tab(main, 3).findViewById(R.id.layout_title_right1));
        SearchKnowLedgeActivity search = TestHost.next(SearchKnowLedgeActivity.class);
        EditText box = search.findViewById(R.id.ed_keyword);
        ListView results = search.findViewById(R.id.listView);
        // An empty keyword is refused with a toast and leaves the results empty.
        enter(search, "");
        assertEquals("请输入您想搜索的内容!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, results.getAdapter().getCount());

        // Among the stock entries, "桂" matches only 桂枝.
        enter(search, "桂");
        TestHost.waitFor(() -> results.getAdapter().getCount() == 1);
        assertEquals("桂枝", text(results.getAdapter().getView(0, null, results), R.id.tv_search_content_name));

        // Clearing the box brings back the history panel, which now keeps the one keyword
        // searched.
        box.setText("");
        ListView history = search.findViewById(R.id.ls_search_history);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ly_search_before).getVisibility());
        assertEquals(1, history.getAdapter().getCount());
        // Added after the first search, so the kept keyword can only give two results by querying
        // the server again.
        Store.Post added = addEntry("肉桂", "rougui", "补火助阳，引火归元。");
        try {
            history.performItemClick(history.getAdapter().getView(0, null, history), 0, 0);
            TestHost.waitFor(() -> results.getAdapter().getCount() == 2);
            // Picking a history item also writes its keyword back into the box.
            assertEquals("桂", box.getText().toString());
        } finally {
            TestHost.server().store.posts.remove(added);
        }
    }

    @Test
    public void listComesInPinyinOrderAndTheSearchBoxAndLetterBarFindEntries() {
        KnowledgeSearchActivity list = start(KnowledgeSearchActivity.class, new Intent());
        ListView lv = list.findViewById(R.id.knowledge_list);
        // Nine stock entries, sorted by pinyin rather than by title.
        TestHost.waitFor(() -> rows(lv).size() == 9);
        assertEquals(Arrays.asList("白术 baizhu", "半夏 banxia", "当归 danggui", "附子 fuzi", "甘草 gancao",
                "桂枝 guizhi", "黄芪 huangqi", "麻黄 mahuang", "人参 renshen"), rows(lv));

        SideBar bar = list.findViewById(R.id.sidrbar);
        // y = height × 3.5 / letters.length is the middle of the fourth letter slot; e.g. with 27
        // letters and a height of 270, y is 35, inside slot 3, which spans 30 to 40. That slot is
        // D, as the dialog then shows.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 3.5f / SideBar.letters.length, 0));
        // Runs the posted work, so the list has scrolled before its first child is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("D", text(list, R.id.dialog));
        assertEquals("当归 danggui", texts(lv.getChildAt(0)).trim());

        EditText box = list.findViewById(R.id.search_et_input);
        // Filtering follows the text at once, with no wait: "g" keeps only pinyin that starts with
        // it (not danggui or huangqi), while "黄" matches the character anywhere in the title.
        box.setText("g");
        assertEquals(Arrays.asList("甘草 gancao", "桂枝 guizhi"), rows(lv));
        box.setText("黄");
        assertEquals(Arrays.asList("黄芪 huangqi", "麻黄 mahuang"), rows(lv));
        // Position 2 lands on 麻黄, the second filtered row, so item positions run one ahead of the
        // rows() index.
        lv.performItemClick(null, 2, 2);
        assertEquals(entry("麻黄").id, TestHost.next(KnowledgeDetailsActivity.class).getIntent().getStringExtra("id"));
        // Clearing the box restores all nine rows.
        box.setText("");
        assertEquals(9, rows(lv).size());
    }

    @Test
    public void pullToRefreshReloadsTheList() {
        KnowledgeSearchActivity list = start(KnowledgeSearchActivity.class, new Intent());
        ListView lv = list.findViewById(R.id.knowledge_list);
        TestHost.waitFor(() -> rows(lv).size() == 9);
        Store.Post added = addEntry("川芎", "chuanxiong", "活血行气，祛风止痛。");
        Store.Post another = null;
        try {
            PtrFrameLayout ptr = list.findViewById(R.id.layout_ptr);
            // A zero close duration and a zero delay let the refresh run without waiting on the
            // header animation.
            ptr.setDurationToCloseHeader(0);
            ptr.autoRefresh(true, 0);
            TestHost.waitFor(() -> rows(lv).size() == 10);
            // 川芎 sorts third, after baizhu and banxia.
            assertEquals("川芎 chuanxiong", rows(lv).get(2));

            // with text in the search box, the reloaded list stays filtered by it
            ((EditText) list.findViewById(R.id.search_et_input)).setText("黄");
            another = addEntry("大黄", "dahuang", "泻下攻积。");
            ptr.autoRefresh(true, 0);
            TestHost.waitFor(() -> rows(lv).contains("大黄 dahuang"));
            // Among the filtered rows, 大黄 sorts first by pinyin.
            assertEquals(Arrays.asList("大黄 dahuang", "黄芪 huangqi", "麻黄 mahuang"), rows(lv));
        } finally {
            // Both added entries are dropped whatever the outcome; another is still null if the
            // test failed before adding it.
            TestHost.server().store.posts.remove(added);
            TestHost.server().store.posts.remove(another);
        }
    }

    @Test
    public void aLikeWithoutTheDetailsIsCounted() {
        String me = TestHost.signIn("reader1").getData().getAppuser_id();
        Store.Post added = addEntry("川芎", "chuanxiong", "活血行气，祛风止痛。");
        try {
            // While the detail request fails, the page shows the busy toast, yet the like button
            // still sends its request and the server records it.
            TestHost.whileFailing("knowledge/knowledge_detail", () -> {
                KnowledgeDetailsActivity details = start(KnowledgeDetailsActivity.class, new Intent().putExtra("id", added.id).putExtra("name", added.title));
                toast("系统繁忙");
                click(details.findViewById(R.id.tv_phrase_count));
                toast("点赞成功");
                assertTrue(added.rates.contains(me));
            });
        } finally {
            TestHost.server().store.posts.remove(added);
        }
    }

    @Test
    public void openedEntryShowsItsPageAndCountsAndTakesAComment() throws Exception {
        TestHost.signIn("reader1");
        Store.Post entry = entry("当归");
        KnowledgeDetailsActivity details = open(entry);
        // Robolectric records the URL the WebView was asked to load; the page is then fetched for
        // real and must contain the entry's content.
        String url = shadowOf((WebView) details.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(PAGE + entry.id, url);
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains(entry.content));
        }
        // The read count comes from the entry's views field, and no comments exist yet.
        assertEquals(String.valueOf(entry.views), text(details, R.id.tv_read_count));
        assertEquals("0", text(details, R.id.tv_comment_count));

        click(details.findViewById(R.id.tv_comment_count));
        KnowledgeCommentListActivity comments = TestHost.next(KnowledgeCommentListActivity.class);
        click(comments.findViewById(R.id.tv_publish_comment));
        CommentEditActivity edit = sendComment("酒当归活血力更强");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // Robolectric does not deliver results by itself, so the editor's result is handed to the
        // list by hand, which makes the list reload.
        shadowOf(comments).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
        ListView lv = comments.findViewById(R.id.listview);
        TestHost.waitFor(() -> rows(lv).size() == 1);
        // A new comment's row ends with a 0 count followed by its text.
        assertTrue(rows(lv).get(0), rows(lv).get(0).endsWith("0 酒当归活血力更强"));
        // Even a cancelled result from the comment list makes the details screen refresh its
        // comment count to 1.
        shadowOf(details).receiveResult(comments.getIntent(), Activity.RESULT_CANCELED, null);
        TestHost.waitFor(() -> "1".equals(text(details, R.id.tv_comment_count)));
    }

    @Test
    public void detailsLikeOnceAndTheMenuSetsTextSizeFavouritesSharesAndReports() {
        String me = TestHost.signIn("reader1").getData().getAppuser_id();
        Store.Post entry = entry("黄芪");
        KnowledgeDetailsActivity details = open(entry);
        click(details.findViewById(R.id.tv_phrase_count));
        toast("点赞成功");
        assertEquals("1", text(details, R.id.tv_phrase_count));
        // The second like is refused, and the server keeps one rate.
        click(details.findViewById(R.id.tv_phrase_count));
        toast("您已经赞过了");
        assertEquals(1, entry.rates.size());

        menu(details, "调整字体");
        choose("大");
        assertEquals(WebSettings.TextSize.LARGER, ((WebView) details.findViewById(R.id.webView)).getSettings().getTextSize());
        // A newly opened details screen starts with the larger size too, so the choice outlives
        // the one activity.
        assertEquals(WebSettings.TextSize.LARGER, ((WebView) open(entry).findViewById(R.id.webView)).getSettings().getTextSize());

        menu(details, "收藏");
        toast("收藏成功");
        assertTrue(entry.favourites.contains(me));
        // After adding, the same menu item reads "取消收藏" and removes the favourite.
        menu(details, "取消收藏");
        toast("已取消收藏");
        assertTrue(entry.favourites.isEmpty());

        menu(details, "分享");
        choose("分享到微信");
        // Sharing opens a chooser whose EXTRA_INTENT carries the text, whose link ends with the
        // page URL plus "&forward=yes"; the server's share count is updated asynchronously, hence
        // the waitFor.
        Intent shared = shadowOf(app()).getNextStartedActivity();
        assertTrue(shared.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith(PAGE + entry.id + "&forward=yes"));
        TestHost.waitFor(() -> entry.shares == 1);

        menu(details, "举报");
        toast("举报成功");
        assertEquals(1, entry.reports);
    }

    @Test
    public void actionsSignedOutOpenTheLoginScreenAndSendNothing() {
        // There is no signIn in this test, so the like opens LoginActivity and nothing reaches the
        // server.
        Store.Post entry = entry("桂枝");
        KnowledgeDetailsActivity details = open(entry);
        click(details.findViewById(R.id.tv_phrase_count));
        TestHost.next(LoginActivity.class);
        assertTrue(entry.rates.isEmpty());
    }

    @Test
    public void commentsArePagedRatedOnceCopiedReportedAndOnlyMineDeleted() throws Exception {
        Store.Post entry = entry("附子");
        LoginResp other = TestHost.signIn("other1");
        for (int i = 1; i <= 21; i++) comment(other, entry, "附子先煎" + i);
        // reader1 signs in last, so its comment is the one the app treats as mine and lets be
        // deleted.
        comment(TestHost.signIn("reader1"), entry, "我的评论");
        KnowledgeCommentListActivity comments = start(KnowledgeCommentListActivity.class, new Intent().putExtra("id", entry.id));
        ListView lv = comments.findViewById(R.id.listview);
        // The first page holds 20 rows; clicking the footer loads the last 2.
        TestHost.waitFor(() -> rows(lv).size() == 20);
        click(footer(lv));
        TestHost.waitFor(() -> rows(lv).size() == 22);

        // Child views run one ahead of entry.comments, which holds the newest first: child 1 is
        // reader1's comment at index 0, and child 2 is "附子先煎21" at index 1, as the clipboard check
        // confirms.
        View theirs = lv.getChildAt(2);
        Store.Comment their = entry.comments.get(1);
        click(theirs.findViewById(R.id.tv_good_count));
        toast("点赞成功");
        click(theirs.findViewById(R.id.tv_good_count));
        toast("您已经赞过了");
        assertEquals(1, their.rates.size());

        PopupWindow popup = popup(theirs);
        // Delete is not offered on someone else's comment.
        assertNull(find(popup.getContentView(), "删除"));
        chooseInPopup("复制");
        toast("已复制");
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("附子先煎21", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // A fresh popup is opened for the report after the copy choice.
        popup(theirs);
        chooseInPopup("举报");
        toast("举报成功");
        assertEquals(1, their.reports);

        Store.Comment mine = entry.comments.get(0);
        popup(lv.getChildAt(1));
        chooseInPopup("删除");
        toast("删除成功");
        // Only the deleted comment is gone; the other 21 remain.
        assertTrue(!entry.comments.contains(mine) && entry.comments.size() == 21);
    }

    private static PopupWindow popup(View row) {
        // Clicking a comment's text opens its action popup, which Robolectric reports as the
        // latest popup window.
        click(row.findViewById(R.id.tv_content));
        return shadowOf(app()).getLatestPopupWindow();
    }

    @Test
    public void medicineLookupByTitleReturnsTheMatchingMedicines() throws Exception {
        // Calls the medicine API directly with the keyword "黄".
        MedicineResp resp = RetrofitClient.apiService().medicine(RequestParameters.medicine("黄")).execute().body();
        Map<String, String> found = new TreeMap<>();
        // TreeMaps make the comparison ignore the order the server returns; each title maps to
        // "pinyin id".
        for (MedicineResp.Medicine m : resp.getMedicine()) found.put(m.getTITLE(), m.getPINYIN() + " " + m.getKNOWLEDGE_ID());
        Map<String, String> expected = new TreeMap<>();
        // The expected values come from the store's entries for the two titles that contain "黄".
        for (String title : new String[] {"黄芪", "麻黄"}) expected.put(title, entry(title).pinyin + " " + entry(title).id);
        assertEquals(expected, found);
    }
}
