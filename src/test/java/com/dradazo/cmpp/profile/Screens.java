package com.dradazo.cmpp.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.ui.activity.MainActivity;
import com.dradazo.cmpp.ui.fragment.MoreFragment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the profile tests do on screen: choose in an action sheet, answer the image picker. */
final class Screens {

    /** Clicks the item of the open action sheet whose text is item. */
    static void choose(String item) {
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (((TextView) items.getChildAt(i)).getText().toString().equals(item)) {
                items.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no sheet item " + item);
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The More tab of main, shown. */
    static MoreFragment moreTab(MainActivity main) {
        click(main.findViewById(R.id.rb_more));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MoreFragment) return (MoreFragment) f;
        }
        throw new AssertionError("no More tab");
    }

    /** Answers the picker that activity just opened with the file's Uri. */
    static void pick(Activity activity, File file) {
        pick(activity, Uri.fromFile(file));
    }

    /** Answers the picker that activity just opened with image. */
    static void pick(Activity activity, Uri image) {
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (request == null || !Intent.ACTION_GET_CONTENT.equals(request.getAction())) {
            throw new AssertionError("expected the image picker, got " + request);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(image));
    }

    /** A small PNG in one colour (0xRRGGBB). */
    static File png(String name, int rgb) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 90; y++) image.setRGB(x, y, rgb);
        }
        ImageIO.write(image, "png", file);
        return file;
    }
}
