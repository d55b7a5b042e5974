/*
 * Robolectric tests of publishing. The two-step flow runs from PublishFirstStepActivity, which
 * holds content blocks and pictures, to PublishSecondStepActivity, which holds title, labels and
 * the anonymity switch. Drafts are saved on leaving the editor, then listed, paged and deleted in
 * MyDraftActivity, and other tests cover the checks that block publishing. setUp signs in a user,
 * and tests that open the editor or publish call certify first, since the last test shows the
 * editor closing at once for an uncertified user. Results are checked on screen, through toasts
 * and finishing activities, and in the store of TestHost.server(), where the newest post sits at
 * index 0.
 */
package com.dradazo.cmpp.mine;

import static com.dradazo.cmpp.TestHost.app;
import static com.dradazo.cmpp.TestHost.click;
import static com.dradazo.cmpp.TestHost.content;
import static com.dradazo.cmpp.TestHost.pick;
import static com.dradazo.cmpp.TestHost.png;
import static com.dradazo.cmpp.TestHost.rows;
import static com.dradazo.cmpp.TestHost.start;
import static com.dradazo.cmpp.TestHost.type;
import static com.dradazo.cmpp.mine.MineSteps.certify;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.TestHost;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.login.LoginResp;
import com.dradazo.cmpp.ui.activity.ArticleDetailsActivity;
import com.dradazo.cmpp.ui.activity.MyDraftActivity;
import com.dradazo.cmpp.ui.activity.PublishFirstStepActivity;
import com.dradazo.cmpp.ui.activity.PublishSecondStepActivity;
import com.dradazo.cmpp.ui.dialog.ConfirmDialog;
import com.dradazo.cmpp.view.SwitchButton;

import cmppserver.Store;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    private LoginResp login;

    @Before
    public void setUp() {
        TestHost.server();
        login = TestHost.signIn("secret12");
    }

    /**
     * Starts the first editor step with publish_type set to the given article or topic constant.
     */
    private static PublishFirstStepActivity editor(int type) {
        return start(PublishFirstStepActivity.class, new Intent().putExtra("publish_type", type));
    }

    /**
     * Content blocks are the children of layout_content and text blocks are EditTexts, so i must
     * point at a text block, not an image.
     */
    private static EditText block(Activity editor, int i) {
        return (EditText) ((LinearLayout) editor.findViewById(R.id.layout_content)).getChildAt(i);
    }

    @Test
    public void articleWithTextAndPictureIsPublishedAndShownInDetails() throws Exception {
        certify(login);
        PublishFirstStepActivity first = editor(PublishFirstStepActivity.EXTRA_PUBLISH_TYPE_ARTICLE);
        LinearLayout content = first.findViewById(R.id.layout_content);
        block(first, 0).setText("春天宜养肝");
        click(first.findViewById(R.id.ibn_picture));
        // Picking the image adds it and a new text block after it, so the one starting text block
        // grows to three children: text, image, text.
        pick(first, png("leaf", 0x2e8b57));
        TestHost.waitFor(() -> content.getChildCount() == 3);
        // The image view's tag holds the id the upload returned, which must now be a key of the
        // server's files map.
        String imageId = (String) content.getChildAt(1).getTag(R.id.tag_content_image);
        assertTrue(TestHost.server().files.containsKey(imageId));
        block(first, 2).setText("多食青菜");

        // tv_title_right moves on to the second step; the blocks built here reach the post stored
        // on publish, as the content check below shows.
        click(first.findViewById(R.id.tv_title_right));
        PublishSecondStepActivity second = TestHost.next(PublishSecondStepActivity.class);
        type(second, R.id.tv_article_title, "春季养生");
        // Labels are typed comma separated with a space, and the stored tags come out trimmed as
        // two entries.
        type(second, R.id.tv_article_label, "养生, 节气");
        ((SwitchButton) second.findViewById(R.id.sb_status)).setChecked(true);
        click(second.findViewById(R.id.btn_publish));
        // The second step finishes once publishing is done, so the toast is read only after this
        // wait.
        TestHost.waitFor(second::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        Store.Post post = TestHost.server().store.posts.get(0);
        assertEquals("春季养生", post.title);
        assertEquals(Store.ARTICLE, post.type);
        assertEquals(Arrays.asList("养生", "节气"), post.tags);
        assertTrue(post.anonymous);
        // picture_mids holds the single image id, since only one picture was added.
        assertEquals(imageId, post.picture_mids);
        // Blocks are numbered by their place in layout_content, with text as type 1 and the image
        // as type 2.
        assertEquals("[{\"type\":1,\"content\":\"春天宜养肝\",\"positin\":0},{\"type\":2,\"content\":\"" + imageId
                + "\",\"positin\":1},{\"type\":1,\"content\":\"多食青菜\",\"positin\":2}]", post.content);

        ArticleDetailsActivity details = start(ArticleDetailsActivity.class, new Intent().putExtra("article_id", post.id));
        TextView title = details.findViewById(R.id.tv_article_title);
        TestHost.waitFor(() -> "春季养生".contentEquals(title.getText()));
        LinearLayout body = details.findViewById(R.id.layout_content);
        // The details screen rebuilds the same three blocks, with the image block in the middle as
        // an ImageView.
        assertEquals(3, body.getChildCount());
        assertTrue(body.getChildAt(1) instanceof ImageView);
    }

    @Test
    public void topicDraftIsSavedReopenedAndPublished() {
        certify(login);
        PublishFirstStepActivity first = editor(PublishFirstStepActivity.EXTRA_PUBLISH_TYPE_TOPIC);
        block(first, 0).setText("立春吃什么");
        // Going back with unsaved text asks through a ConfirmDialog; idling the main looper lets
        // the dialog fragment be added before it is looked up by tag.
        first.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmDialog confirm = (ConfirmDialog) first.getSupportFragmentManager().findFragmentByTag("draft_save_confirm_dialog");
        // The right button saves; the editor then finishes, and the draft is stored under the
        // default topic draft title because no title was typed.
        click(confirm.getDialog().findViewById(R.id.btn_right));
        TestHost.waitFor(first::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // draft is the store's own object, so later asserts on it see the changes that publishing
        // makes.
        Store.Post draft = TestHost.server().store.posts.get(0);
        assertTrue(draft.draft);
        assertEquals("话题草稿", draft.title);

        MyDraftActivity drafts = start(MyDraftActivity.class, new Intent());
        ListView list = drafts.findViewById(R.id.list_draft);
        TestHost.waitFor(() -> !rows(list).isEmpty());
        assertEquals(Arrays.asList("立春吃什么 "), rows(list));
        // Position 1 is the first draft after the list header; it reopens the editor in topic mode
        // with the saved text.
        list.performItemClick(null, 1, 1);
        PublishFirstStepActivity reopened = TestHost.next(PublishFirstStepActivity.class);
        assertEquals("发布话题", ((TextView) reopened.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("立春吃什么", block(reopened, 0).getText().toString());

        click(reopened.findViewById(R.id.tv_title_right));
        PublishSecondStepActivity second = TestHost.next(PublishSecondStepActivity.class);
        // The second step comes filled with the draft title, so only labels need typing.
        assertEquals("话题草稿", ((EditText) second.findViewById(R.id.tv_article_title)).getText().toString());
        type(second, R.id.tv_article_label, "节气");
        click(second.findViewById(R.id.btn_publish));
        TestHost.waitFor(second::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertFalse(draft.draft);
        assertEquals(Store.TOPIC, draft.type);
        // Publishing changes the draft's post in place: it loses the draft flag and is still found
        // under its id.
        assertEquals(draft, TestHost.server().store.post(draft.id));
    }

    @Test
    public void draftIsDeletedFromTheList() throws Exception {
        // The draft is created through the API directly, using the stored token and user id, so no
        // editor is needed.
        RetrofitClient.apiService().article_draft(RequestParameters.article_draft(null, Preferences.getAccessToken(app()),
                Preferences.getAppUserId(app()), content("未完的文章"), null)).execute();
        String id = TestHost.server().store.posts.get(0).id;
        MyDraftActivity drafts = start(MyDraftActivity.class, new Intent());
        ListView list = drafts.findViewById(R.id.list_draft);
        TestHost.waitFor(() -> rows(list).size() == 1);
        // A long click on position 1 asks for confirmation, and btn_pos of the latest dialog
        // confirms the delete.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        // The wait needs both the toast and an empty list, so it cannot pass on the toast alone
        // while the row is still shown.
        TestHost.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && rows(list).isEmpty());
        assertNull(TestHost.server().store.post(id));
    }

    @Test
    public void draftsComeTwentyToAPage() throws Exception {
        try {
            // Twenty-one drafts are one more than a page, so the footer load must bring exactly
            // one more row.
            for (int i = 1; i <= 21; i++) {
                RetrofitClient.apiService().article_draft(RequestParameters.article_draft(null, Preferences.getAccessToken(app()),
                        Preferences.getAppUserId(app()), content("草稿" + i), null)).execute();
            }
            ListView list = start(MyDraftActivity.class, new Intent()).findViewById(R.id.list_draft);
            TestHost.waitFor(() -> rows(list).size() == 20);
            click(TestHost.footer(list));
            TestHost.waitFor(() -> rows(list).size() > 20);
            assertEquals(21, rows(list).size());
        } finally {
            // Drafts are removed in finally so the other tests do not find them in the shared
            // store.
            TestHost.server().store.posts.removeIf(post -> post.draft);
        }
    }

    @Test
    public void aPostWithoutBodyContentIsPublished() {
        certify(login);
        for (int type : new int[] {PublishFirstStepActivity.EXTRA_PUBLISH_TYPE_ARTICLE, PublishFirstStepActivity.EXTRA_PUBLISH_TYPE_TOPIC}) {
            // The second step is started directly without article_content, so this checks that an
            // empty body still publishes for both types.
            PublishSecondStepActivity second = start(PublishSecondStepActivity.class, new Intent().putExtra("publish_type", type));
            // The type number goes into the title so the two posts differ.
            type(second, R.id.tv_article_title, "只有标题" + type);
            type(second, R.id.tv_article_label, "杂谈");
            click(second.findViewById(R.id.btn_publish));
            TestHost.waitFor(second::isFinishing);
            assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void theSaveQuestionKeepsItsTextsWhenTheScreenIsMadeAgain() {
        certify(login);
        // Built with a controller rather than start so the activity can be recreated later in the
        // test.
        ActivityController<PublishFirstStepActivity> first = Robolectric.buildActivity(PublishFirstStepActivity.class,
                new Intent().putExtra("publish_type", PublishFirstStepActivity.EXTRA_PUBLISH_TYPE_TOPIC)).setup();
        block(first.get(), 0).setText("立春吃什么");
        first.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity; the dialog fragment must come back still
        // showing its question text.
        first.recreate();
        ConfirmDialog confirm = (ConfirmDialog) first.get().getSupportFragmentManager().findFragmentByTag("draft_save_confirm_dialog");
        assertEquals("要保存已编辑的内容吗？", ((TextView) confirm.getDialog().findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void publishNeedsATitleAndAtMostFiveLabels() {
        // Type 1 and a body are given, so only the title and labels decide whether publish is
        // enabled.
        PublishSecondStepActivity second = start(PublishSecondStepActivity.class,
                new Intent().putExtra("publish_type", 1).putExtra("article_content", content("正文")));
        EditText title = second.findViewById(R.id.tv_article_title);
        EditText labels = second.findViewById(R.id.tv_article_label);
        Button publish = second.findViewById(R.id.btn_publish);
        labels.setText("养生");
        // A title of only spaces counts as empty and keeps the button disabled.
        title.setText("   ");
        assertFalse(publish.isEnabled());
        title.setText("标题");
        assertTrue(publish.isEnabled());
        title.setText("");
        assertFalse(publish.isEnabled());
        // Six labels are cut back to the first five, and a toast reports the limit.
        labels.setText("a,b,c,d,e,f");
        assertEquals("a,b,c,d,e", labels.getText().toString());
        assertEquals("最多添加五个标签", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uncertifiedUserCannotOpenTheEditor() {
        PublishFirstStepActivity first = editor(PublishFirstStepActivity.EXTRA_PUBLISH_TYPE_ARTICLE);
        // For an uncertified user the editor finishes during start, shows a toast and opens no
        // other screen.
        assertTrue(first.isFinishing());
        assertEquals("您尚未认证，不能发布文章话题", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
