/*
 * Drives the two-step certification flow under Robolectric against a StubServer and checks what
 * reaches the server's User record and the More tab. setUp signs in and keeps the server and that
 * account's User object, which each test reads directly to see what the app sent. The main test
 * uploads two photos, submits, and hands step two's result back to step one. It then sets
 * ca_status on the server itself to act as a reviewer's approval and checks the status after
 * MainActivity resumes twice. The other two tests cover leaving step two while a photo uploads and
 * submitting with no photo.
 */
package com.dradazo.cmpp.profile;

import static com.dradazo.cmpp.TestHost.choose;
import static com.dradazo.cmpp.TestHost.click;
import static com.dradazo.cmpp.TestHost.pick;
import static com.dradazo.cmpp.TestHost.png;
import static com.dradazo.cmpp.TestHost.storedLogin;
import static com.dradazo.cmpp.TestHost.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.TestHost;
import com.dradazo.cmpp.ui.activity.CertificationStepOneActivity;
import com.dradazo.cmpp.ui.activity.CertificationStepTwoActivity;
import com.dradazo.cmpp.ui.activity.LookVerifyActivity;
import com.dradazo.cmpp.ui.activity.MainActivity;
import com.dradazo.cmpp.ui.fragment.MoreFragment;

import cmppserver.StubServer;
import cmppserver.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    /**
     * The server the app talks to during the test; its files map holds every uploaded image under
     * the id the app later sends back.
     */
    private StubServer server;
    /**
     * The signed-in account's record on the server, which the app's requests change and which the
     * test also writes to on approval.
     */
    private User me;

    /**
     * Runs before each test, so every test starts signed in with the same password.
     */
    @Before
    public void setUp() {
        server = TestHost.server();
        me = user(TestHost.signIn("secret1"));
    }

    @Test
    public void applicationWithTwoPhotosIsReviewedAndCanBeLookedAt() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the click.
        CertificationStepOneActivity one = Robolectric.buildActivity(CertificationStepOneActivity.class).setup().get();
        click(one.findViewById(R.id.btn_certification));
        choose("执业药师");
        // Picks up the activity that step one started after the type was chosen.
        CertificationStepTwoActivity two = TestHost.next(CertificationStepTwoActivity.class);
        // The example picture depends on the chosen type, so the check compares the resource the
        // drawable was created from.
        assertEquals(R.drawable.example_4, shadowOf(((ImageView) two.findViewById(R.id.iv_vip)).getDrawable()).getCreatedFromResId());

        LinearLayout thumbnails = two.findViewById(R.id.imageLayout);
        // One pass per photo. Waiting until the thumbnail count equals the pass number means photo
        // 1 is shown before photo 2 is picked, so their thumbnails sit at indexes 0 and 1.
        for (int i = 1; i <= 2; i++) {
            // Copied into a final local because the lambda below cannot capture the changing loop
            // variable.
            final int count = i;
            click(two.findViewById(R.id.add_image));
            pick(two, png("licence" + i, 0x33aa33 * i));
            TestHost.waitFor(() -> thumbnails.getChildCount() == count);
        }
        // Tags joined in thumbnail order with an underscore, for example "a" and "b" give "a_b",
        // the form image_mids must hold.
        String ids = thumbnails.getChildAt(0).getTag() + "_" + thumbnails.getChildAt(1).getTag();
        click(two.findViewById(R.id.btn_certification));
        TestHost.waitFor(two::isFinishing);
        assertEquals("上传成功,请等待审核", ShadowToast.getTextOfLatestToast());
        // Robolectric does not deliver the result by itself, so the test passes step two's result
        // code to step one, which then finishes.
        shadowOf(one).receiveResult(two.getIntent(), shadowOf(two).getResultCode(), null);
        assertTrue(one.isFinishing());

        // Status 1 is the pending state that the More tab shows as in review below, and type 2 is
        // what the choice at the start of the test sent.
        assertEquals(1, me.ca_status);
        assertEquals(2, me.ca_type);
        assertEquals(ids, me.image_mids);
        // Each id in image_mids must name a file the server actually received.
        for (String id : ids.split("_")) assertTrue(server.files.containsKey(id));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MoreFragment more = Screens.moreTab(main.get());
        assertEquals("审核中", more.tvVerifyStatus.getText().toString());

        me.ca_status = 2; // a reviewer approves it
        // The first resume makes the app refresh its stored login from the server, and the wait
        // lets that finish. The second resume then shows the new status. In between, the test
        // checks that the refresh kept the access token.
        main.pause().resume();
        TestHost.waitFor(() -> storedLogin().getData().getCa_status() == 2);
        assertEquals("user_info keeps the login", me.access_token, storedLogin().getData().getAccess_token());
        main.pause().resume();
        assertEquals("已认证", more.tvVerifyStatus.getText().toString());
        // Once certified, tapping the status opens the read-only view, which loads both uploaded
        // images.
        click(more.tvVerifyStatus);
        LookVerifyActivity look = TestHost.next(LookVerifyActivity.class);
        TestHost.waitFor(() -> ((LinearLayout) look.findViewById(R.id.imageLayout)).getChildCount() == 2);
        assertEquals("执业药师", ((TextView) look.findViewById(R.id.tv_verify_type)).getText().toString());
        assertEquals("已认证", ((TextView) look.findViewById(R.id.tv_verify_status)).getText().toString());
    }

    @Test
    public void leavingWhileAPhotoUploadsEndsTheUpload() throws Exception {
        CertificationStepOneActivity one = Robolectric.buildActivity(CertificationStepOneActivity.class).setup().get();
        click(one.findViewById(R.id.btn_certification));
        choose("执业药师");
        // Built from the intent step one started, so step two gets the chosen type and the test
        // holds a controller to drive pause, stop and destroy.
        ActivityController<CertificationStepTwoActivity> two = Robolectric.buildActivity(CertificationStepTwoActivity.class,
                shadowOf(TestHost.app()).getNextStartedActivity()).setup();
        click(two.get().findViewById(R.id.add_image));
        pick(two.get(), png("licence", 0x33aa33));
        two.pause().stop().destroy();
        // the upload's answer must not reach the closed screen, where showing the photo throws
        TestHost.waitMillis(2000);
    }

    @Test
    public void submittingWithoutAPhotoAsksForOneAndSendsNothing() {
        // Built with no intent and no photo, so submitting must stop at the toast. The screen
        // stays open, ca_status stays 0 and image_mids stays null on the server.
        CertificationStepTwoActivity two = Robolectric.buildActivity(CertificationStepTwoActivity.class).setup().get();
        click(two.findViewById(R.id.btn_certification));
        assertEquals("请先上传照片", ShadowToast.getTextOfLatestToast());
        assertFalse(two.isFinishing());
        assertEquals(0, me.ca_status);
        assertNull(me.image_mids);
    }
}
