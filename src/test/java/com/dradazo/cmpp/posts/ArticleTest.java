/*
 * Exercises the article screens against the stub server. It covers the hot list, details,
 * favourites, likes, read counts, comments with report and delete, tag filtering with paging and
 * shielding, sharing, a failing details request and the signed-out path. Each test starts from a
 * store with no articles or topics and signs in a fixed user. It seeds posts by another user
 * through PostSteps.post. It then checks both the screens and the Store.Post fields that the app's
 * requests change. PostSteps.rows and PostSteps.count leave out list headers and footers.
 */
package com.dradazo.cmpp.posts;

import static com.dradazo.cmpp.TestHost.app;
import static com.dradazo.cmpp.TestHost.choose;
import static com.dradazo.cmpp.TestHost.chooseInPopup;
import static com.dradazo.cmpp.TestHost.click;
import static com.dradazo.cmpp.TestHost.find;
import static com.dradazo.cmpp.TestHost.footer;
import static com.dradazo.cmpp.TestHost.menu;
import static com.dradazo.cmpp.TestHost.signOut;
import static com.dradazo.cmpp.TestHost.sendComment;
import static com.dradazo.cmpp.TestHost.start;
import static com.dradazo.cmpp.TestHost.text;
import static com.dradazo.cmpp.TestHost.toast;
import static com.dradazo.cmpp.TestHost.type;
import static com.dradazo.cmpp.posts.PostSteps.count;
import static com.dradazo.cmpp.posts.PostSteps.post;
import static com.dradazo.cmpp.posts.PostSteps.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.TestHost;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.login.LoginResp;
import com.dradazo.cmpp.ui.activity.ArticleCommentListActivity;
import com.dradazo.cmpp.ui.activity.ArticleDetailsActivity;
import com.dradazo.cmpp.ui.activity.CommentEditActivity;
import com.dradazo.cmpp.ui.activity.HotArticleActivity;
import com.dradazo.cmpp.ui.activity.LoginActivity;

import cmppserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    /**
     * The login response supplies the token and display name. me is the user id that the store's
     * favourites, rates and similar sets are checked against.
     */
    private LoginResp login;
    private String me;

    @Before
    public void setUp() {
        PostSteps.noPosts();
        login = TestHost.signIn("secret12");
        me = login.getData().getAppuser_id();
    }

    /**
     * Starts details for the post and waits until the server's title is shown, so callers always
     * get a loaded screen.
     */
    private static ArticleDetailsActivity details(Store.Post post) {
        ArticleDetailsActivity details = start(ArticleDetailsActivity.class, new Intent().putExtra("article_id", post.id));
        TestHost.waitFor(() -> post.title.contentEquals(((TextView) details.findViewById(R.id.tv_article_title)).getText()));
        return details;
    }

    /**
     * Opens the hot list and waits until it shows exactly the given number of rows.
     */
    private static ListView hotList(int rows) {
        ListView list = start(HotArticleActivity.class, new Intent()).findViewById(R.id.listview);
        TestHost.waitFor(() -> count(list) == rows);
        return list;
    }

    @Test
    public void articleOpenedFromTheHotListIsFavouritedAndRatedAndCounted() {
        // Trailing arguments are tags, and the details screen shows them as children of
        // wrapLinearLayout.
        Store.Post post = post(Store.ARTICLE, "黄芪的炮制", "蜜炙增强补气", "中药炮制");
        ListView list = hotList(1);
        View row = rows(list).get(0);
        assertEquals("黄芪的炮制", text(row, R.id.tv_title));
        assertEquals("蜜炙增强补气", text(row, R.id.tv_content));
        assertEquals("作者:李医生", text(row, R.id.tv_author));
        TestHost.tapHeader(list);
        // Position 1 is passed because the list's header takes position 0.
        list.performItemClick(row, 1, 0);
        ArticleDetailsActivity details = TestHost.next(ArticleDetailsActivity.class);
        View shown = details.getWindow().getDecorView();
        TestHost.waitFor(() -> find(shown, "蜜炙增强补气") != null);
        View screen = shown;
        assertEquals("中药炮制", ((TextView) ((ViewGroup) details.findViewById(R.id.wrapLinearLayout)).getChildAt(0)).getText());
        assertEquals("李医生", text(screen, R.id.tv_name));
        // The first opening counts as one read; reopening below expects two.
        assertEquals("1", text(screen, R.id.tv_read_count));

        // menu picks an options item by its title; favouriting adds the user's id to the post's
        // favourites.
        menu(details, "收藏");
        toast("收藏成功");
        assertTrue(post.favourites.contains(me));
        click(details.findViewById(R.id.tv_phrase_count));
        toast("点赞成功");
        assertEquals("1", text(screen, R.id.tv_phrase_count));
        click(details.findViewById(R.id.tv_phrase_count));
        // A second like from the same user is refused with a toast.
        toast("已经赞过了");

        details = details(post);
        screen = details.getWindow().getDecorView();
        // The like count is still 1 after the refused second like, while reads reach 2 because
        // details was opened again.
        assertEquals("1", text(screen, R.id.tv_phrase_count));
        assertEquals("2", text(screen, R.id.tv_read_count));
        // The favourite item now carries the cancel title, because the post is favourited.
        menu(details, "取消收藏");
        toast("取消收藏成功");
        assertFalse(post.favourites.contains(me));
    }

    /**
     * The user's own comment is sent, then a comment by the author is added straight into the
     * store. The popup on the author's comment offers report but not delete. Deleting the user's
     * own comment removes only that one.
     */
    @Test
    public void commentIsListedReportedAndDeletedByItsWriterOnly() {
        Store.Post post = post(Store.ARTICLE, "当归补血汤", "黄芪五倍于当归");
        click(details(post).findViewById(R.id.tv_comment_count));
        ArticleCommentListActivity comments = TestHost.next(ArticleCommentListActivity.class);
        click(comments.findViewById(R.id.tv_publish_comment));
        // The text is sent with spaces around it; both the list and the store show it trimmed.
        CommentEditActivity edit = sendComment(" 受教了 ");
        toast("评论成功");
        // Robolectric does not pass results between activities by itself, so the edit screen's
        // result is handed to the list screen, which is then expected to reload.
        shadowOf(comments).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);

        ListView list = comments.findViewById(R.id.listview);
        TestHost.waitFor(() -> count(list) == 1);
        View row = rows(list).get(0);
        assertEquals("受教了", text(row, R.id.tv_content));
        assertEquals(login.getData().getName(), text(row, R.id.tv_name));
        assertEquals("受教了", post.comments.get(0).content);

        Store.Comment other = new Store.Comment();
        other.user = post.author;
        other.content = "谢谢";
        // This comment bypasses the app, so the list shows it only after its next reload.
        post.comments.add(other);
        click(comments.findViewById(R.id.tv_publish_comment));
        // Opening the editor and returning RESULT_OK without sending anything makes the list
        // reload.
        shadowOf(comments).receiveResult(TestHost.next(CommentEditActivity.class).getIntent(), Activity.RESULT_OK, null);
        TestHost.waitFor(() -> count(list) == 2);
        // Row 1 is the author's comment, added last; tapping its content opens the popup.
        click(rows(list).get(1).findViewById(R.id.tv_content));
        // find returns null here, so the popup has no delete option for someone else's comment.
        assertTrue(find(shadowOf(app()).getLatestPopupWindow().getContentView(), "删除") == null);
        chooseInPopup("举报");
        toast("举报成功");
        assertEquals(1, other.reports);

        click(rows(list).get(0).findViewById(R.id.tv_content));
        chooseInPopup("删除");
        toast("删除成功");
        assertEquals(1, post.comments.size());
        // The comment left is the one added directly to the store.
        assertEquals("谢谢", post.comments.get(0).content);
    }

    @Test
    public void blankCommentShowsAToastAndSendsNothing() {
        Store.Post post = post(Store.ARTICLE, "葛根汤", "项背强几几");
        CommentEditActivity edit = start(CommentEditActivity.class, new Intent().putExtra("id", post.id));
        type(edit, R.id.et_content, "   ");
        click(edit.findViewById(R.id.tv_title_right));
        toast("评论内容不能为空");
        assertFalse(edit.isFinishing());
        assertTrue(post.comments.isEmpty());
    }

    @Test
    public void hotListPagesFiltersByOneTagAndLeavesOutShieldedArticles() throws Exception {
        for (int i = 0; i < 20; i++) post(Store.ARTICLE, "炮制" + i, "正文", "中药炮制");
        Store.Post shielded = post(Store.ARTICLE, "四物汤", "补血", "临床方剂");
        post(Store.ARTICLE, "小柴胡汤", "和解少阳", "临床方剂");
        HotArticleActivity hot = start(HotArticleActivity.class, new Intent());
        ListView list = hot.findViewById(R.id.listview);
        TestHost.waitFor(() -> count(list) == 20);
        // The article created last is at the top of the first page.
        assertEquals("小柴胡汤", text(rows(list).get(0), R.id.tv_title));
        click(footer(list));
        TestHost.waitFor(() -> count(list) == 22);

        ViewGroup tags = hot.findViewById(R.id.wrapLinearLayout);
        // Waits for the tag bar to be filled from the server; four children are expected here.
        TestHost.waitFor(() -> tags.getChildCount() == 4);
        click(find(tags, "临床方剂"));
        TestHost.waitFor(() -> count(list) == 2);
        assertEquals("四物汤", text(rows(list).get(1), R.id.tv_title));
        // A second tap on the same tag removes the filter, which brings back a first page of 20.
        click(find(tags, "临床方剂"));
        TestHost.waitFor(() -> count(list) == 20);

        String token = login.getData().getAccess_token();
        // The shield request goes straight through the API client with the user's token and id,
        // not through the screens.
        assertTrue(RetrofitClient.apiService().article_shield(RequestParameters.article_shield(token, me, shielded.id)).execute().body().isSuccess());
        // The filter was cleared above, so this tap selects the tag again and reloads the filtered
        // list.
        click(find(tags, "临床方剂"));
        TestHost.waitFor(() -> count(list) == 1);
        assertEquals("小柴胡汤", text(rows(list).get(0), R.id.tv_title));
    }

    @Test
    public void shareGoesThroughTheShareSheetAndIsRecordedAndReportIsCounted() {
        Store.Post post = post(Store.ARTICLE, "六味地黄丸", "滋阴补肾");
        ArticleDetailsActivity details = details(post);
        menu(details, "分享");
        choose("分享到微信");
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send.getStringExtra(Intent.EXTRA_TEXT));
        toast("分享成功");
        // The share is recorded on the server after the toast, so the test polls the counter.
        TestHost.waitFor(() -> post.shares == 1);
        menu(details, "举报");
        toast("举报成功");
        assertEquals(1, post.reports);
    }

    @Test
    public void withoutTheDetailsTheAvatarOpensNothingAndALikeIsCounted() {
        Store.Post post = post(Store.ARTICLE, "当归补血汤", "补气生血");
        TestHost.whileFailing("article/detail", () -> {
            ArticleDetailsActivity details = start(ArticleDetailsActivity.class, new Intent().putExtra("article_id", post.id));
            toast("系统繁忙");
            click(details.findViewById(R.id.civ_avatar));
            // null means the avatar click started no activity.
            assertNull(shadowOf(app()).getNextStartedActivity());
            click(details.findViewById(R.id.tv_phrase_count));
            toast("点赞成功");
            assertTrue(post.rates.contains(me));
        });
    }

    @Test
    public void signedOutUserIsSentToLogin() {
        Store.Post post = post(Store.ARTICLE, "桂枝汤", "调和营卫");
        signOut();
        ArticleDetailsActivity details = details(post);
        click(details.findViewById(R.id.tv_phrase_count));
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        menu(details, "收藏");
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(post.rates.isEmpty() && post.favourites.isEmpty());
    }
}
