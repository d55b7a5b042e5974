/*
 * Drives the app's start flow under Robolectric against the TestHost backend. LoadingActivity
 * checks the server's Android version. It then opens the guide on a first launch or the main
 * screen otherwise, and a served version above 1 brings up the update dialog first. Each test
 * builds LoadingActivity, waits for its start work with waitForStart or waitFor, and asserts which
 * activity TestHost.next finds started after it. setUp calls TestHost.server(), the same call the
 * update tests use to reach the data the backend answers with.
 */
package com.dradazo.cmpp.start;

import static com.dradazo.cmpp.TestHost.app;
import static com.dradazo.cmpp.TestHost.click;
import static com.dradazo.cmpp.TestHost.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.TestHost;
import com.dradazo.cmpp.ui.activity.GuideActivity;
import com.dradazo.cmpp.ui.activity.LoadingActivity;
import com.dradazo.cmpp.ui.activity.MainActivity;

import com.google.gson.JsonObject;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestHost.server();
    }

    @Test
    public void firstOpenShowsTheGuideWhichEntersTheMainScreenAndClearsTheFlag() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        waitForStart();
        // LoadingActivity finishes itself once it has handed over to the next screen.
        assertTrue(loading.isFinishing());
        GuideActivity guide = TestHost.next(GuideActivity.class);

        ViewPager pages = guide.findViewById(R.id.viewPager);
        // The guide has three pages, so turning to item 1 and then item 2 reaches the last one,
        // and idling the main looper lets the pager lay out the fragments for those pages.
        assertEquals(3, pages.getAdapter().getCount());
        pages.setCurrentItem(1);
        pages.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Stays null if no page's button is visible, in which case performClick below throws a
        // NullPointerException instead of failing an assertion.
        Button enter = null;
        for (Fragment page : guide.getSupportFragmentManager().getFragments()) {
            Button button = page.getView().findViewById(R.id.button);
            TextView tip = page.getView().findViewById(R.id.tv_tip1);
            if (button.getVisibility() == View.VISIBLE) {
                // Every page whose button shows must carry this tip text, so the button kept is
                // the one on the page with that tip.
                assertEquals("交流咨询", tip.getText().toString());
                enter = button;
            }
        }
        enter.performClick();
        // Entering from the guide clears the first-open flag, and that is what sends later
        // launches straight to the main screen.
        assertFalse(Preferences.isFirstOpen(app()));
        assertTrue(guide.isFinishing());
        TestHost.next(MainActivity.class);
    }

    @Test
    public void laterOpensGoStraightToTheMainScreen() {
        // Clearing the flag up front skips the guide, so the only screen expected after loading is
        // the main one.
        Preferences.setFirstOpen(app(), false);
        Robolectric.buildActivity(LoadingActivity.class).setup();
        waitForStart();
        TestHost.next(MainActivity.class);
    }

    @Test
    public void aFailedVersionCheckGoesOnToTheMainScreen() {
        Preferences.setFirstOpen(app(), false);
        // The version request fails only while the lambda runs, and the loading screen must still
        // finish and open the main screen.
        TestHost.whileFailing("version/android", () -> {
            LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
            waitForStart();
            assertTrue(loading.isFinishing());
            TestHost.next(MainActivity.class);
        });
    }

    @Test
    public void aHigherVersionOffersTheUpdateWhoseDownloadFailsTheSignatureCheckAndTheAppGoesOn() {
        JsonObject version = TestHost.server().data.getAsJsonObject("version");
        // Raising the served version from 1 to 2 makes the app see a newer release; the finally
        // block puts back 1, which the other tests need to reach the main screen without the
        // update dialog.
        version.addProperty("version", 2);
        try {
            LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
            // The dialog appears only after the version response arrives, so the test polls for it
            // instead of asserting at once.
            TestHost.waitFor(() -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("更新提示", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
            assertEquals("修复已知问题，优化使用体验", ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());

            // Accepting the update swaps the loading image for the download progress bar.
            dialog.findViewById(R.id.btn_pos).performClick();
            NumberProgressBar bar = loading.findViewById(R.id.number_progress_bar);
            assertEquals(View.VISIBLE, bar.getVisibility());
            assertEquals(View.GONE, loading.findViewById(R.id.img).getVisibility());
            // The same path the InstallUtils stub writes to: CACHE_FILE_PATH joined with APK_NAME
            // plus ".apk".
            File apk = new File(LoadingActivity.CACHE_FILE_PATH, LoadingActivity.APK_NAME + ".apk");
            // LoadingActivity logs the download callbacks under this tag, and the wait ends once
            // an onFail line appears.
            TestHost.waitFor(() -> ShadowLog.getLogsForTag("12123").stream().anyMatch(l -> l.msg.startsWith("onFail")));

            assertEquals("onFail:signature mismatch", ShadowLog.getLogsForTag("12123").get(ShadowLog.getLogsForTag("12123").size() - 1).msg);
            // The stub posts one onLoading per read of at most 8192 bytes, so a file over 64 ×
            // 1024 = 65,536 bytes yields at least 8 of them.
            assertTrue(ShadowLog.getLogsForTag("12123").stream().filter(l -> l.msg.startsWith("onLoading")).count() > 1);
            assertEquals(100, bar.getProgress());
            assertTrue(apk.length() > 64 * 1024);
            // After the failed update, a toast reports it and the app still starts its next screen
            // while the loading screen finishes.
            assertEquals("更新失败", ShadowToast.getTextOfLatestToast());
            assertNotNull(shadowOf(app()).getNextStartedActivity());
            assertTrue(loading.isFinishing());
        } finally {
            version.addProperty("version", 1);
        }
    }

    @Test
    public void cancellingTheUpdateClosesTheApp() {
        JsonObject version = TestHost.server().data.getAsJsonObject("version");
        version.addProperty("version", 2);
        try {
            LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
            TestHost.waitFor(() -> ShadowDialog.getLatestDialog() != null);
            // Cancelling finishes the loading screen and starts nothing else, which closes the
            // app.
            click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg));
            assertTrue(loading.isFinishing());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertNull(shadowOf(app()).getNextStartedActivity());
        } finally {
            version.addProperty("version", 1);
        }
    }
}
