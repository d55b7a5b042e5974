/*
 * Exercises the topic screens against the stub server. It covers following and unfollowing from
 * the details menu, with the followed topic read back in MyConcernActivity's topic list. It also
 * covers a like while the details request fails, and a comment with a picture plus a reply, read
 * back on the comment and reply screens. The remaining tests cover leaving while a picture
 * uploads, a picture that could not be decoded, and blank input. setUp removes articles and topics
 * and signs in. Posts are seeded as another user's through PostSteps.post, and results are checked
 * on screen and in Store.Post.
 */
package com.dradazo.cmpp.posts;

import static com.dradazo.cmpp.TestHost.chooseInPopup;
import static com.dradazo.cmpp.TestHost.click;
import static com.dradazo.cmpp.TestHost.find;
import static com.dradazo.cmpp.TestHost.list;
import static com.dradazo.cmpp.TestHost.menu;
import static com.dradazo.cmpp.TestHost.pick;
import static com.dradazo.cmpp.TestHost.png;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.TestHost;
import com.dradazo.cmpp.network.resp.my.MyAttendTopicsResp;
import com.dradazo.cmpp.ui.activity.CommentEditActivity;
import com.dradazo.cmpp.ui.activity.CommentEditWithPictureActivity;
import com.dradazo.cmpp.ui.activity.HotTopicActivity;
import com.dradazo.cmpp.ui.activity.MyConcernActivity;
import com.dradazo.cmpp.ui.activity.TopicCommenReplyActivity;
import com.dradazo.cmpp.ui.activity.TopicCommentDetailsActivity;
import com.dradazo.cmpp.ui.activity.TopicCommentListActivity;
import com.dradazo.cmpp.ui.activity.TopicDetailsActivity;
import com.dradazo.cmpp.ui.fragment.MyConcernTopicFragment;
import com.dradazo.cmpp.utils.ImageUtils;

import cmppserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    /**
     * The signed-in user's id, checked against the post's attends and rates sets.
     */
    private String me;

    @Before
    public void setUp() {
        PostSteps.noPosts();
        me = TestHost.signIn("secret12").getData().getAppuser_id();
    }

    /**
     * Starts details for the post and waits until the server's title is shown before returning.
     */
    private static TopicDetailsActivity details(Store.Post post) {
        TopicDetailsActivity details = start(TopicDetailsActivity.class, new Intent().putExtra("topic_id", post.id));
        TestHost.waitFor(() -> post.title.contentEquals(((TextView) details.findViewById(R.id.tv_topic_title)).getText()));
        return details;
    }

    @Test
    public void attendedTopicIsInMyAttendedTopicsAndReportIsCounted() {
        Store.Post post = post(Store.TOPIC, "失眠怎么调理", "多梦易醒", "疑难求助");
        HotTopicActivity hot = start(HotTopicActivity.class, new Intent());
        ListView list = hot.findViewById(R.id.listview);
        TestHost.waitFor(() -> count(list) == 1);
        TestHost.tapHeader(list);
        // Position 1 is the first row after the list's header.
        list.performItemClick(rows(list).get(0), 1, 0);
        TopicDetailsActivity details = TestHost.next(TopicDetailsActivity.class);
        TestHost.waitFor(() -> "失眠怎么调理".contentEquals(((TextView) details.findViewById(R.id.tv_topic_title)).getText()));
        assertEquals("疑难求助", ((TextView) ((ViewGroup) details.findViewById(R.id.wrapLinearLayout)).getChildAt(0)).getText());
        menu(details, "关注");
        toast("关注成功");
        assertTrue(post.attends.contains(me));

        // A new MyConcernActivity is started, and its MyConcernTopicFragment list is used to read
        // back the followed topic.
        ListView attended = list(start(MyConcernActivity.class, new Intent()), MyConcernTopicFragment.class);
        TestHost.waitFor(() -> attended.getAdapter().getCount() == 1);
        // The adapter's items are response beans, so the title comes straight from the server's
        // answer.
        assertEquals("失眠怎么调理", ((MyAttendTopicsResp.Data.TopicsBean) attended.getAdapter().getItem(0)).getTitle());

        // The details screen is still open; its menu item now carries the unfollow title.
        menu(details, "取消关注");
        toast("取消关注成功");
        assertFalse(post.attends.contains(me));
        menu(details, "举报");
        toast("举报成功");
        assertEquals(1, post.reports);
    }

    /**
     * While topic/detail fails, a busy toast is shown and tapping the avatar starts nothing. A
     * like is still sent and stored.
     */
    @Test
    public void withoutTheDetailsTheAvatarOpensNothingAndALikeIsCounted() {
        Store.Post post = post(Store.TOPIC, "春困", "午后乏力");
        TestHost.whileFailing("topic/detail", () -> {
            TopicDetailsActivity details = start(TopicDetailsActivity.class, new Intent().putExtra("topic_id", post.id));
            toast("系统繁忙");
            click(details.findViewById(R.id.civ_avatar));
            // null means the avatar click started no activity.
            assertNull(shadowOf(TestHost.app()).getNextStartedActivity());
            click(details.findViewById(R.id.tv_phrase_count));
            toast("点赞成功");
            assertTrue(post.rates.contains(me));
        });
    }

    /**
     * The picture editor starts with a text field at child 0. Picking a PNG uploads it and grows
     * the content to three children, with the image at child 1. Sending finishes the screen, and
     * the list then shows the text followed by a bracketed marker for the picture. A reply made
     * through the popup appears on the comment's reply screen.
     */
    @Test
    public void commentWithPictureAndReplyAreReadBack() throws Exception {
        Store.Post post = post(Store.TOPIC, "夏季养生", "宜清淡");
        click(details(post).findViewById(R.id.tv_comment_count));
        TopicCommentListActivity comments = TestHost.next(TopicCommentListActivity.class);
        click(comments.findViewById(R.id.tv_publish_comment));
        CommentEditWithPictureActivity write = TestHost.next(CommentEditWithPictureActivity.class);
        ViewGroup content = write.findViewById(R.id.layout_content);
        ((EditText) content.getChildAt(0)).setText("多喝绿豆汤");
        click(write.findViewById(R.id.ibn_picture));
        // png builds an image from a name and a colour, and pick hands it to the editor as the
        // chosen picture.
        pick(write, png("bean", 0x2e8b57));
        TestHost.waitFor(() -> content.getChildCount() == 3);
        // The image view's tag holds the id of the uploaded file, which is checked against the
        // server's files.
        String imageId = (String) content.getChildAt(1).getTag(R.id.tag_content_image);
        assertTrue(TestHost.server().files.containsKey(imageId));
        click(write.findViewById(R.id.tv_title_right));
        // Sending is asynchronous; the screen finishes only once the server has answered.
        TestHost.waitFor(write::isFinishing);
        toast("评论成功");
        // The editor's result is passed to the list screen by hand so that the list reloads.
        shadowOf(comments).receiveResult(write.getIntent(), shadowOf(write).getResultCode(), null);

        ListView list = comments.findViewById(R.id.listview);
        TestHost.waitFor(() -> count(list) == 1);
        View row = rows(list).get(0);
        assertEquals("多喝绿豆汤[图片]", text(row, R.id.tv_content));
        // The store keeps the image id inside the comment's content.
        assertTrue(post.comments.get(0).content.contains(imageId));
        TestHost.tapHeader(list);
        click(row.findViewById(R.id.tv_content));
        chooseInPopup("回复");
        sendComment("赞同");
        toast("回复成功");

        // Position 1 is passed for the first row after the header; this opens the comment's
        // details.
        list.performItemClick(row, 1, 0);
        TopicCommentDetailsActivity comment = TestHost.next(TopicCommentDetailsActivity.class);
        ViewGroup shown = comment.findViewById(R.id.layout_content);
        // Child 1 of the details content must be an ImageView, so the picture is shown in its
        // place.
        assertTrue(find(shown, "多喝绿豆汤") != null && shown.getChildAt(1) instanceof ImageView);
        click(comment.findViewById(R.id.tv_comment_count));
        TopicCommenReplyActivity replies = TestHost.next(TopicCommenReplyActivity.class);
        ListView replyList = replies.findViewById(R.id.listview);
        TestHost.waitFor(() -> count(replyList) == 1);
        assertEquals("赞同", text(rows(replyList).get(0), R.id.tv_content));
    }

    @Test
    public void leavingWhileAPictureUploadsEndsTheUpload() throws Exception {
        Store.Post post = post(Store.TOPIC, "秋燥", "宜润");
        ActivityController<CommentEditWithPictureActivity> write = Robolectric.buildActivity(CommentEditWithPictureActivity.class,
                new Intent().putExtra("id", post.id)).setup();
        click(write.get().findViewById(R.id.ibn_picture));
        pick(write.get(), png("pear", 0xeeee88));
        write.pause().stop().destroy();
        // the upload's answer must not reach the closed screen, where showing the picture throws
        TestHost.waitMillis(2000);
    }

    @Test
    public void aPictureThatCouldNotBeDecodedLeavesNoFileForUpload() {
        String dir = TestHost.app().getCacheDir().getPath();
        assertFalse(ImageUtils.saveBitmap(dir, "undecoded" + System.nanoTime() + ".jpg", null).exists());
    }

    @Test
    public void blankReplyOrCommentShowsAToastAndSendsNothing() {
        Store.Post post = post(Store.TOPIC, "咳嗽", "久咳不愈");
        Store.Comment comment = new Store.Comment();
        comment.user = post.author;
        // The content is a JSON array with one part, in the form the topic screens read.
        comment.content = "[{\"type\":1,\"content\":\"试试川贝\",\"positin\":0}]";
        post.comments.add(comment);
        CommentEditActivity reply = start(CommentEditActivity.class, new Intent().putExtra("id", post.id)
                .putExtra("type", CommentEditActivity.EXTRA_COMMENT_TYPE_TOPIC_REPLY).putExtra("comment_id", comment.id));
        type(reply, R.id.et_content, "  ");
        click(reply.findViewById(R.id.tv_title_right));
        toast("评论内容不能为空");
        assertFalse(reply.isFinishing());

        CommentEditWithPictureActivity write = start(CommentEditWithPictureActivity.class, new Intent().putExtra("id", post.id));
        // Clearing toasts ensures the next check cannot match the toast left by the reply screen.
        ShadowToast.reset();
        // Nothing has been typed in the picture editor before sending.
        click(write.findViewById(R.id.tv_title_right));
        toast("评论内容不能为空");
        assertFalse(write.isFinishing());
        assertTrue(comment.replies.isEmpty());
        assertEquals(1, post.comments.size());
    }
}
