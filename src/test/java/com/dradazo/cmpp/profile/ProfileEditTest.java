/*
 * Checks that profile edits made from CompleteUserInfoActivity reach both the StubServer's User
 * record and the screens. The name and QQ are edited in separate activities whose results the test
 * hands back with receiveResult, because Robolectric does not route results. Sex is set from a
 * choice sheet. The avatar goes through a gallery pick, a ClipActivity crop and an upload whose
 * image is fetched back from the server. A final test feeds an unreadable Uri and expects a
 * refusal with nothing sent.
 */
package com.dradazo.cmpp.profile;

import static com.dradazo.cmpp.TestHost.app;
import static com.dradazo.cmpp.TestHost.choose;
import static com.dradazo.cmpp.TestHost.click;
import static com.dradazo.cmpp.TestHost.pick;
import static com.dradazo.cmpp.TestHost.png;
import static com.dradazo.cmpp.TestHost.storedLogin;
import static com.dradazo.cmpp.TestHost.toast;
import static com.dradazo.cmpp.TestHost.type;
import static com.dradazo.cmpp.TestHost.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.widget.TextView;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.TestHost;
import com.dradazo.cmpp.network.resp.login.LoginResp;
import com.dradazo.cmpp.ui.activity.ClipActivity;
import com.dradazo.cmpp.ui.activity.CompleteUserInfoActivity;
import com.dradazo.cmpp.ui.activity.EditNameActivity;
import com.dradazo.cmpp.ui.activity.EditQqActivity;
import com.dradazo.cmpp.ui.activity.MainActivity;

import cmppserver.StubServer;
import cmppserver.User;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    private StubServer server;
    private User me;

    @Before
    public void setUp() {
        server = TestHost.server();
        // Each test starts signed in as the same account, and me is that account's server record.
        me = user(TestHost.signIn("secret1"));
    }

    @Test
    public void newNameReachesTheServerAndTheMoreTab() {
        CompleteUserInfoActivity info = Robolectric.buildActivity(CompleteUserInfoActivity.class).setup().get();
        click(info.findViewById(R.id.username));
        EditNameActivity edit = TestHost.next(EditNameActivity.class);
        // The leading and trailing spaces must be trimmed: the server and the label both expect
        // the bare name.
        type(edit, R.id.ed_name, "  杏林春暖 ");
        // The title bar's right button saves, which finishes the edit screen.
        click(edit.findViewById(R.id.layout_title_right1));
        assertTrue(edit.isFinishing());
        shadowOf(info).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());

        // The server value is checked only after the success toast appears.
        toast("修改成功");
        assertEquals("杏林春暖", me.name);
        assertEquals("杏林春暖", ((TextView) info.findViewById(R.id.tv_username)).getText().toString());

        // A freshly built main screen's More tab shows the new nickname, so the change outlives
        // the edit screens.
        assertEquals("杏林春暖", Screens.moreTab(Robolectric.buildActivity(MainActivity.class).setup().get()).tvNickname.getText().toString());
    }

    @Test
    public void sexSheetSetsTheSexAndAnEmptiedQqIsCleared() {
        // A QQ number is set on the server first, so clearing it has something to remove.
        me.qq = "10001";
        CompleteUserInfoActivity info = Robolectric.buildActivity(CompleteUserInfoActivity.class).setup().get();
        click(info.findViewById(R.id.gender));
        choose("女");
        // Picking the sheet entry 女 stores sex 2 on the server, and the label is expected to show
        // that same entry afterwards.
        TestHost.waitFor(() -> me.sex == 2);

        click(info.findViewById(R.id.qq));
        EditQqActivity edit = TestHost.next(EditQqActivity.class);
        // A single space counts as empty, so the server's qq must become null rather than a blank
        // string.
        type(edit, R.id.ed_name, " ");
        click(edit.findViewById(R.id.layout_title_right1));
        shadowOf(info).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        TestHost.waitFor(() -> me.qq == null);
        assertEquals("女", ((TextView) info.findViewById(R.id.tv_gender)).getText().toString());
    }

    @Test
    public void pickedImageIsCroppedUploadedAndSavedAsTheAvatar() throws Exception {
        CompleteUserInfoActivity info = Robolectric.buildActivity(CompleteUserInfoActivity.class).setup().get();
        click(info.findViewById(R.id.avatar));
        choose("从手机相册选择");
        // The picked PNG comes back to the info screen as the gallery result, and the screen
        // starts ClipActivity with it.
        pick(info, png("face", 0x3366cc));

        ClipActivity clip = TestHost.next(ClipActivity.class);
        click(clip.findViewById(R.id.id_action_clip));
        TestHost.waitFor(clip::isFinishing);
        // The crop's result intent is passed on with RESULT_OK set explicitly.
        shadowOf(info).receiveResult(clip.getIntent(), Activity.RESULT_OK, shadowOf(clip).getResultIntent());

        TestHost.waitFor(() -> me.headimg_mid != null);
        // The uploaded avatar is read back from the server at IMAGE_PREFIX plus its id, to check
        // its size.
        BufferedImage served = ImageIO.read(new URL(StubServer.IMAGE_PREFIX + me.headimg_mid));
        assertEquals("the crop is square", served.getWidth(), served.getHeight());
        toast("修改成功");
        LoginResp login = storedLogin();
        // The stored login keeps the new id, and its avatar URL is the same prefix plus that id.
        assertEquals(me.headimg_mid, login.getData().getHeadimg_mid());
        assertEquals(StubServer.IMAGE_PREFIX + me.headimg_mid, login.getData().getAvatar());
    }

    @Test
    public void anImageTheAppCannotReadIsRefused() {
        CompleteUserInfoActivity info = Robolectric.buildActivity(CompleteUserInfoActivity.class).setup().get();
        click(info.findViewById(R.id.avatar));
        choose("从手机相册选择");
        // A content Uri that no provider in the test serves, so the app cannot open it. The
        // expected result is the empty-address toast, no crop screen and no upload.
        pick(info, Uri.parse("content://com.example.gallery/images/7"));

        assertEquals("图片地址为空", ShadowToast.getTextOfLatestToast());
        assertNull("no crop starts", shadowOf(app()).getNextStartedActivity());
        assertNull(me.headimg_mid);
    }
}
