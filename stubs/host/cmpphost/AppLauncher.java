// Stand-in for the Android device that runs the app (the README's start command): Robolectric is
// the host. It starts the backend stand-in in-process, launches the manifest's launcher activity,
// runs the looper and the network, brings up each activity and service the app starts, and for each screen
// reached prints the activity's name and visible texts and saves a PNG under target/screens/.
// Lines on standard input act as the user: "click TEXT" taps the view showing TEXT (or described
// so, or with "@NAME" the view whose id is NAME), "type N TEXT" enters TEXT in the N-th edit field
// shown, "enter N" presses Enter in it, "scroll" moves the shown list down a screen, "swipe" turns
// the pager to its next page, "pick FILE" answers a request for a picture with FILE, "back" presses
// back, "approve" approves the pending certifications as the server's reviewer, "quit" (or the
// end) stops. A shown dialog or popup window takes the taps. The clock runs as a device's does.
package cmpphost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dradazo.cmpp.TestHost;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    public static void main(String[] args) {
        // The host is Android: Retrofit then delivers callbacks on the main looper.
        System.setProperty("java.vm.name", "Dalvik");
        Result result = new JUnitCore().run(Request.method(AppLauncher.class, "run"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    private final Deque<Screen> stack = new ArrayDeque<>();
    private ShadowActivity.IntentForResult outside;
    private int shots;
    private Toast lastToast;
    private Canvas frame;

    @Test
    public void run() throws Exception {
        TestHost.server();
        Application app = RuntimeEnvironment.getApplication();
        open(new ShadowActivity.IntentForResult(
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1, null));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = ""; line != null && !line.trim().equals("quit"); line = in.readLine()) {
            act(line.trim());
            settle();
            if (stack.isEmpty()) {
                System.out.println("== the app has closed");
                return;
            }
            show(stack.peek().controller.get());
        }
    }

    /**
     * Lets the looper and the network run for three seconds, bringing up started activities. The
     * clock runs on 20 ms a round and 1 ms after each task, so an animation that posts itself
     * again at once still comes to its end, and a frame is drawn each round, which moves on what
     * scrolls as it draws (a pager turned by its tabs).
     */
    private void settle() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 150; i++) {
            SystemClock.sleep(20);
            for (int tasks = 0; tasks < 1000 && !looper.isIdle(); tasks++) {
                looper.runOneTask();
                SystemClock.sleep(1);
            }
            ShadowActivity.IntentForResult started = shadowOf(RuntimeEnvironment.getApplication())
                    .getNextStartedActivityForResult();
            if (started != null) {
                open(started);
            }
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) {
                TestHost.startService(service);
            }
            while (!stack.isEmpty() && stack.peek().controller.get().isFinishing()) {
                close();
            }
            View decor = stack.isEmpty() ? null : stack.peek().controller.get().getWindow().getDecorView();
            if (decor != null && decor.getWidth() > 0) {
                if (frame == null) {
                    frame = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
                }
                decor.draw(frame);
            }
            Thread.sleep(20);
        }
    }

    private void open(ShadowActivity.IntentForResult started) {
        Intent intent = started.intent;
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        if (intent.getComponent() == null) {
            intent.setComponent(intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        }
        if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(pkg)) {
            System.out.println("== outside the app: " + intent);
            outside = started;
            return;
        }
        if (!stack.isEmpty()) {
            stack.peek().controller.pause().stop();
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        stack.push(new Screen(Robolectric.buildActivity(type, intent).setup(), started.requestCode));
    }

    private void close() {
        Screen done = stack.pop();
        Activity activity = done.controller.get();
        done.controller.pause().stop().destroy();
        if (!stack.isEmpty()) {
            Screen below = stack.peek();
            if (done.requestCode >= 0) {
                shadowOf(below.controller.get()).receiveResult(activity.getIntent(),
                        shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            }
            below.controller.restart().resume();
        }
    }

    private void act(String line) throws Exception {
        if (line.isEmpty() || stack.isEmpty()) return;
        Activity activity = stack.peek().controller.get();
        String[] words = line.split(" ", 2);
        String arg = words.length > 1 ? words[1] : "";
        View root = shownRoot(activity);
        switch (words[0]) {
            case "click":
                List<View> views = new ArrayList<>();
                find(root, arg, false, views);
                find(root, arg, true, views);
                boolean clicked = false;
                // A view that takes the tap itself (a tab, a button) comes before one that hands it on.
                for (int i = 0; i < views.size() && !clicked; i++) {
                    View v = views.get(i);
                    clicked = (v.isClickable() || v.getParent() instanceof AdapterView) && click(v);
                }
                for (int i = 0; i < views.size() && !clicked; i++) {
                    clicked = click(views.get(i));
                }
                if (!clicked) {
                    System.out.println("== nothing to tap shows \"" + arg + "\"");
                }
                break;
            case "type":
                String[] nt = arg.split(" ", 2);
                edit(activity, root, nt[0]).setText(nt.length > 1 ? nt[1] : "");
                break;
            case "enter":
                EditText field = edit(activity, root, arg);
                field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
                break;
            case "scroll":
                View list = findScrollable(root);
                if (list instanceof AbsListView) {
                    ((AbsListView) list).scrollListBy(list.getHeight());
                } else if (list != null) {
                    list.scrollBy(0, list.getHeight());
                }
                break;
            case "swipe":
                ViewPager pager = findPager(root);
                pager.setCurrentItem(pager.getCurrentItem() + 1, false);
                break;
            case "pick":
                if (outside != null) {
                    Intent data = new Intent().setData(Uri.fromFile(new File(arg).getAbsoluteFile()));
                    shadowOf(activity).receiveResult(outside.intent, Activity.RESULT_OK, data);
                    outside = null;
                }
                break;
            case "back":
                PopupWindow popup = shownPopup();
                if (popup != null) {
                    popup.dismiss();
                } else {
                    activity.onBackPressed();
                }
                break;
            case "approve":
                for (cmppserver.User user : TestHost.server().users.values()) {
                    if (user.ca_status == 1 || user.ca_status == 3) {
                        user.ca_status = 2;
                        System.out.println("[stand-in] certification approved: " + user.name + " " + user.telephone);
                    }
                }
                break;
            default:
                System.out.println("== commands: click TEXT, click @NAME, type N TEXT, enter N, scroll, swipe, pick FILE, back, approve, quit");
        }
    }

    /** The N-th edit field shown, focused as a tap would; the host's window tracks the focus. */
    private static EditText edit(Activity activity, View root, String n) {
        List<EditText> edits = new ArrayList<>();
        collectEdits(root, edits);
        EditText edit = edits.get(Integer.parseInt(n) - 1);
        edit.requestFocus();
        shadowOf(activity).setCurrentFocus(edit);
        return edit;
    }

    /** The latest popup window while it shows, else null. */
    private static PopupWindow shownPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    /** The latest popup window or dialog while it shows, else the activity's window. */
    private static View shownRoot(Activity activity) {
        PopupWindow popup = shownPopup();
        if (popup != null) {
            return popup.getContentView().getRootView();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return activity.getWindow().getDecorView();
    }

    /** Taps view, or the row or clickable view it lies in; false if nothing takes the tap. */
    private static boolean click(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return true;
            }
            if (v.isClickable()) {
                v.performClick();
                return true;
            }
        }
        return false;
    }

    /** Shown and at least partly on the screen (a pager's other pages are not). */
    private static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /** The views on the screen that show text, or with byDescription that are described so or have the id "@NAME". */
    private static void find(View view, String text, boolean byDescription, List<View> found) {
        if (!onScreen(view)) return;
        if (byDescription ? text.equals(String.valueOf(view.getContentDescription())) || text.equals("@" + idName(view))
                : view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), text, byDescription, found);
            }
        }
    }

    /** The name of view's id among the resources, or null. */
    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** The first view on the screen that can scroll further down. */
    private static View findScrollable(View view) {
        if (!onScreen(view)) return null;
        if (view.canScrollVertically(1)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findScrollable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager && view.isShown()) return (ViewPager) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = findPager(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collectEdits(View view, List<EditText> edits) {
        if (!onScreen(view)) return;
        if (view instanceof EditText) edits.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectEdits(((ViewGroup) view).getChildAt(i), edits);
            }
        }
    }

    private void show(Activity activity) throws Exception {
        View root = shownRoot(activity);
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + "\n");
        texts(root, out, new int[1]);
        // Each new toast shows once, also when its text repeats the one before.
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            out.append("   (toast: ").append(ShadowToast.getTextOfLatestToast()).append(")\n");
        }
        lastToast = toast;
        System.out.print(out);
        File dir = new File("target/screens");
        dir.mkdirs();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        if (root != decor) {
            Canvas canvas = new Canvas(bitmap);
            canvas.translate((decor.getWidth() - root.getWidth()) / 2f, (decor.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
        }
        File png = new File(dir, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        try (FileOutputStream file = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        System.out.println("   (" + png.getPath() + ")");
    }

    private static void texts(View view, StringBuilder out, int[] edits) {
        if (!onScreen(view)) return;
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            out.append("   [edit ").append(++edits[0]).append(": ")
                    .append(edit.getText().length() > 0 ? edit.getText() : "(" + edit.getHint() + ")").append("]\n");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("   ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out, edits);
            }
        }
    }
}
