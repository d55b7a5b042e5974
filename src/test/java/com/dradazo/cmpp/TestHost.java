package com.dradazo.cmpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dradazo.cmpp.network.Config;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.login.LoginResp;
import com.dradazo.cmpp.ui.activity.CommentEditActivity;
import com.dradazo.cmpp.ui.activity.MainActivity;

import cmppserver.Store;
import cmppserver.StubServer;
import cmppserver.User;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What the tests need of the host: the in-process backend stand-in, reached through the JVM's
 * HTTP proxy setting, the main looper run until a condition holds, and started activities
 * brought up; and the small steps the tests of several areas take on screen and on the stand-in.
 */
public final class TestHost {

    private static StubServer server;
    private static int users;

    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = new StubServer(0).start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            for (String scheme : new String[] {"http", "https"}) {
                System.setProperty(scheme + ".proxyHost", "127.0.0.1");
                System.setProperty(scheme + ".proxyPort", String.valueOf(server.port()));
            }
            System.setProperty("xmpp.host", "127.0.0.1");
        }
        return server;
    }

    /**
     * Registers a new user through the app's API and keeps the login as RegisterActivity does;
     * returns it. The chat server must run (stubs/chat/prosody).
     */
    public static LoginResp signIn(String password) {
        String phone = String.valueOf(13000000000L + (++users) * 7919 + System.nanoTime() % 7919);
        try {
            RetrofitClient.apiService().send_sms(RequestParameters.send_sms(phone, Config.SEND_MESSAGE_TYPE_REGISTER)).execute();
            LoginResp login = RetrofitClient.apiService()
                    .register(RequestParameters.register(phone, server().smsCodes.get(phone), password)).execute().body();
            Context context = app();
            Preferences.saveLoginInfo(context, phone, password);
            Preferences.saveObject(context, login);
            return login;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until done holds; fails after 15 seconds. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs steps while the stand-in answers path with a failure ("系统繁忙"), then serves it again. */
    public static void whileFailing(String path, Runnable steps) {
        StubServer.Handler served = server().route(path, r -> StubServer.fail("系统繁忙"));
        try {
            steps.run();
        } finally {
            server().route(path, served);
        }
    }

    /** Runs the main looper for millis, as the app would run while the user waits. */
    public static void waitMillis(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Creates and starts the service that intent names, as the system would. */
    public static Service startService(Intent intent) {
        try {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            ServiceController<? extends Service> controller = Robolectric.buildService(type, intent).create();
            controller.startCommand(0, 1);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity that the app started, created and resumed; fails if it is not of type. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Creates and resumes the activity of type with intent's extras. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(app(), type)).setup().get();
    }

    /** Runs the main looper until the app has started an activity (left for next or a check). */
    public static void waitForStart() {
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
    }

    /** A bound click, then the looper idles past ButterKnife's debounce. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Types text in the search box of activity, focused, and presses Enter as the keyboard would. */
    public static void enter(Activity activity, String text) {
        EditText box = activity.findViewById(R.id.ed_keyword);
        box.setText(text);
        box.requestFocus();
        shadowOf(activity).setCurrentFocus(box);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of the TextView id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the latest toast shows text. */
    public static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** In the comment editor the app just opened: types text, sends it and waits until the editor closes. */
    public static CommentEditActivity sendComment(String text) {
        CommentEditActivity edit = next(CommentEditActivity.class);
        type(edit, R.id.et_content, text);
        click(edit.findViewById(R.id.tv_title_right));
        waitFor(edit::isFinishing);
        return edit;
    }

    /** The view under root that shows text. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the TextViews under view, each followed by a space. */
    public static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    /** Clicks the item that shows text in the dialog on screen (an action sheet). */
    public static void choose(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!dialog.isShowing()) throw new AssertionError("no dialog on screen to choose " + text);
        click(shown(dialog.getWindow().getDecorView(), text));
    }

    /** Clicks the item that shows text in the latest popup window (a comment's popup). */
    public static void chooseInPopup(String text) {
        click(shown(shadowOf(app()).getLatestPopupWindow().getContentView(), text));
    }

    /** Opens the title bar menu of activity and chooses item in it. */
    public static void menu(Activity activity, String item) {
        click(activity.findViewById(R.id.layout_title_right1));
        choose(item);
    }

    private static View shown(View root, String text) {
        View found = find(root, text);
        if (found == null) throw new AssertionError("no " + text + " in " + texts(root));
        return found;
    }

    /** Taps the header row at the top of list, which holds no item: nothing opens. */
    public static void tapHeader(ListView list) {
        list.performItemClick(null, 0, 0);
        if (shadowOf(app()).getNextStartedActivity() != null) {
            throw new AssertionError("the header opened a screen");
        }
    }

    /** The texts each row of list shows, rows made by its adapter (headers and footers left out). */
    public static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    /** The footer the load-more container put under list. */
    public static View footer(ListView list) {
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    /** The list of the fragment of type that activity's pager holds, once the fragment has its view. */
    public static ListView list(FragmentActivity activity, Class<? extends Fragment> type) {
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && f.getView() != null));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView().findViewById(R.id.search_people_list);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The view of the main screen's tab at position (0 discover ... 4 more). */
    public static View tab(MainActivity main, int position) {
        return ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter()).getItem(position).getView();
    }

    /** Answers the image picker that activity just opened with the file's Uri. */
    public static void pick(Activity activity, File file) {
        pick(activity, Uri.fromFile(file));
    }

    /** Answers the image picker that activity just opened with image. */
    public static void pick(Activity activity, Uri image) {
        Intent request = shadowOf(app()).getNextStartedActivity();
        if (request == null || !Intent.ACTION_GET_CONTENT.equals(request.getAction())) {
            throw new AssertionError("expected the image picker, got " + request);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(image));
    }

    /** A small PNG in one colour (0xRRGGBB) in the app's cache. */
    public static File png(String name, int rgb) throws IOException {
        File file = new File(app().getCacheDir(), name + ".png");
        BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 90; y++) image.setRGB(x, y, rgb);
        }
        ImageIO.write(image, "png", file);
        return file;
    }

    /** The stand-in's user of login. */
    public static User user(LoginResp login) {
        return server().users.get(login.getData().getAppuser_id());
    }

    /** The login the app keeps (null when signed out). */
    public static LoginResp storedLogin() {
        return (LoginResp) Preferences.getObject(app(), LoginResp.class);
    }

    /** Drops the kept login: the app is signed out. */
    public static void signOut() {
        Preferences.deleteObject(app(), LoginResp.class);
    }

    /** A post of author's as if published through the app, its content one block of text; newest. */
    public static Store.Post post(int type, User author, String title, String text, String... tags) {
        Store.Post post = new Store.Post();
        post.type = type;
        post.title = title;
        post.content = content(text);
        post.tags.addAll(Arrays.asList(tags));
        post.author = author;
        synchronized (server()) {
            server().store.posts.add(0, post);
        }
        return post;
    }

    /** A post's content (the app's JSON list of blocks) of one block of text. */
    public static String content(String text) {
        return "[{\"type\":1,\"content\":\"" + text + "\",\"positin\":0}]";
    }
}
